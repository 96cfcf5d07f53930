/*
 * Checks how PRDPlayerMainConfiguration reads flag values, and how the shared components built
 * from a configuration follow those flags and keep their instances.
 */
package com.drabelix.prdplayer.main

import com.drabelix.player.base.impl.ChaptersPropertyComposite
import com.drabelix.player.base.impl.ChaptersPropertyTimeline
import com.drabelix.player.exoplayer.DefaultMediaSourceFactoryProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PRDPlayerMainSharedComponentsTest {
    private fun components(json: String) =
        PRDPlayerMainFactory(JSONObject(json)).createSharedComponents(RuntimeEnvironment.getApplication())

    @Test
    fun flagsResolveFromWordsAndBooleans() {
        val json = JSONObject("""{"a":"true","b":"native","c":"false","d":"disabled","e":"js","f":null,"g":"maybe","h":true}""")
        val flags = listOf("a", "b", "c", "d", "e", "f", "g", "h", "absent").map { PRDPlayerMainConfiguration.resolveFlag(json, it) }
        // "true" and "native" read as true; "false", "disabled" and "js" read as false; a JSON
        // boolean reads as itself. JSON null, the unknown word "maybe" and an absent key all read
        // as null.
        assertEquals(listOf(true, true, false, false, false, null, null, true, null), flags)
    }

    @Test
    fun componentsFollowTheConfiguration() {
        val disabled = components("""{"chapters":"false"}""")
        // Setting "chapters" to "false" leaves the composite with no providers.
        assertEquals(0, (disabled.chaptersProvider as ChaptersPropertyComposite.Provider).providers.size)

        val components = components("{}")
        val chapters = components.chaptersProvider as ChaptersPropertyComposite.Provider
        // With an empty configuration the composite holds one timeline provider and the CEA
        // workaround is on.
        assertTrue(chapters.providers.single() is ChaptersPropertyTimeline.Provider)
        assertTrue((components.mainSourceProvider as DefaultMediaSourceFactoryProvider).useCeaWorkaround)
        assertSame(ServerAdsManagerStandIn, components.serverAdsManagerProvider)
        // Repeated reads must return the same instance, so each component is built once for each
        // components object.
        assertSame(chapters, components.chaptersProvider)
        assertSame(components.mainSourceProvider, components.mainSourceProvider)
    }
}
