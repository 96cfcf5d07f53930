/*
 * Checks PRDPlayerMainModule through the package that a host loads: its name, that register takes
 * effect only after the main looper runs, the formats that a registered engine reports, and the
 * rejection of an unknown key. ShadowArguments makes Arguments return JavaOnlyMap, and the bridge
 * package is listed as instrumented so that Robolectric applies that shadow.
 */
package com.drabelix.prdplayer.main

import android.os.Looper
import com.drabelix.stubs.ShadowArguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class PRDPlayerMainModuleTest {
    /**
     * Reads the promise right after the call, so it expects getSupportedFormats to resolve or
     * reject before returning.
     */
    private fun formats(module: PRDPlayerMainModule, key: String) = RecordingPromise().also { module.getSupportedFormats(key, it) }

    @Test
    fun registeredEngineReportsItsFormats() {
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val module = PRDPlayerMainPackage().createNativeModules(context).single() as PRDPlayerMainModule
        assertEquals("PRDPlayerMain", module.name)

        module.register("test-main", JavaOnlyMap.of("chapters", "false"))
        // Before the main looper idles the key is not yet registered, so the call is rejected.
        val early = formats(module, "test-main")
        assertEquals("Engine test-main not registered", early.rejected?.message)

        shadowOf(Looper.getMainLooper()).idle()
        val resolved = formats(module, "test-main")
        assertNull(resolved.rejected)
        // The list keeps the order of the formats in PRDPlayerMainFactory: DASH, HLS, Smooth
        // Streaming, then MP4.
        assertEquals(
            listOf("application/dash+xml", "application/x-mpegURL", "application/vnd.ms-sstr+xml", "video/mp4"),
            (resolved.resolved as ReadableMap).getArray("mimeTypes")!!.toArrayList()
        )
        assertEquals("Engine other not registered", formats(module, "other").rejected?.message)
    }
}
