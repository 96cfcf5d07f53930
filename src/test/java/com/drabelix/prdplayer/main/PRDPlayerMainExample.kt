package com.drabelix.prdplayer.main

import android.os.Looper
import com.drabelix.stubs.ShadowArguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The host's part: loads the package, registers the "main" engine as JS would, then asks for the
 * formats of it and of a key never registered, printing what each promise receives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class PRDPlayerMainExample {
    @Test
    fun run() {
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val module = PRDPlayerMainPackage().createNativeModules(context).single() as PRDPlayerMainModule
        module.register("main", JavaOnlyMap.of("chapters", "false"))
        shadowOf(Looper.getMainLooper()).idle()
        for (key in listOf("main", "other")) {
            val promise = RecordingPromise()
            module.getSupportedFormats(key, promise)
            println("getSupportedFormats(\"$key\") $promise")
        }
    }
}
