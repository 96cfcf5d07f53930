/*
 * Checks which ExoPlayer MediaSource.Factory DefaultMediaSourceFactoryProvider returns for a
 * Source, chosen by MIME type or by URL. It also checks that the HLS workaround flags still yield
 * a working source and that a missing URL is refused. JUnit makes a new instance for each test, so
 * flags set on the provider in one test do not carry over to another.
 */
package com.drabelix.player.exoplayer

import com.drabelix.player.base.MimeType
import com.drabelix.player.base.Source
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultMediaSourceFactoryProviderTest {
    private val dataSourceFactory = DefaultDataSource.Factory(RuntimeEnvironment.getApplication())
    private val provider = DefaultMediaSourceFactoryProvider()

    /**
     * A null mimeType string gives a Source without a MimeType, so the choice rests on the URL
     * alone.
     */
    private fun build(url: String?, mimeType: String? = null) =
        provider.buildMediaSourceFactory(Source(url, mimeType?.let { MimeType(it) }), dataSourceFactory)

    @Test
    fun picksTheFactoryByMimeTypeOrUrl() {
        // A URL with no extension still gets DASH from its MIME type. Without a MIME type, .m3u8
        // picks HLS, .ism/Manifest picks Smooth Streaming, and .mp4 or an unrecognised path picks
        // progressive.
        assertTrue(build("https://example.test/stream", "application/dash+xml") is DashMediaSource.Factory)
        assertTrue(build("https://example.test/live.m3u8") is HlsMediaSource.Factory)
        assertTrue(build("https://example.test/x.ism/Manifest") is SsMediaSource.Factory)
        assertTrue(build("https://example.test/video.mp4") is ProgressiveMediaSource.Factory)
        assertTrue(build("https://example.test/page") is ProgressiveMediaSource.Factory)
    }

    @Test
    fun mimeTypesMatchWithoutCase() {
        // The upper-case HLS type still matches, because MediaFormat.matches compares with
        // ignoreCase.
        assertTrue(build("https://example.test/stream", "APPLICATION/X-MPEGURL") is HlsMediaSource.Factory)
    }

    @Test
    fun hlsWorkaroundsStillCreateASource() {
        provider.useCeaWorkaround = true
        provider.useLiveMediaTailorWorkaround = true
        // With both flags on, the created source keeps the MediaItem's URI unchanged.
        val source = build("https://example.test/live.m3u8").createMediaSource(MediaItem.fromUri("https://example.test/live.m3u8"))
        assertEquals("https://example.test/live.m3u8", source.mediaItem.localConfiguration!!.uri.toString())
    }

    @Test
    fun missingUrlIsRefused() {
        // The refusal comes when the factory is built, before any media item is created.
        val error = assertThrows(IllegalArgumentException::class.java) { build(null) }
        assertEquals("Missing stream URL", error.message)
    }
}
