/*
 * Chooses an ExoPlayer MediaSource.Factory for a Source by its MIME type, inferring one from the
 * URL when the source has none. DASH, HLS and Smooth Streaming get their own factories, and every
 * other type falls back to progressive playback. The two public flags change only the HLS factory
 * and are read on each build call, so they must be set before buildMediaSourceFactory runs.
 */
package com.drabelix.player.exoplayer

import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.drabelix.player.base.ManifestDash
import com.drabelix.player.base.ManifestHls
import com.drabelix.player.base.ManifestSmoothStreaming
import com.drabelix.player.base.MimeType
import com.drabelix.player.base.Source
import com.drabelix.player.base.VideoMp4

class DefaultMediaSourceFactoryProvider : MediaSourceFactoryProvider {
    /**
     * When true, HLS uses an extractor factory with no payload reader flags that does not expose
     * CEA-608 captions the playlist does not declare.
     */
    var useCeaWorkaround = false
    /**
     * When true, HLS playlists are tracked with DefaultHlsPlaylistTracker.FACTORY from this
     * package instead of the factory's default tracker.
     */
    var useLiveMediaTailorWorkaround = false

    override fun buildMediaSourceFactory(source: Source, dataSourceFactory: DataSource.Factory): MediaSource.Factory {
        // Throws IllegalArgumentException when the source has no URL; the URL is parsed from its
        // string form.
        val uri = requireNotNull(source.url) { "Missing stream URL" }.let { Uri.parse(it.toString()) }
        val mimeType = source.mimeType ?: detectMimeType(uri)
        return when {
            ManifestDash.matches(mimeType) -> buildDashMediaSourceFactory(dataSourceFactory)
            ManifestHls.matches(mimeType) -> buildHlsMediaSourceFactory(dataSourceFactory)
            ManifestSmoothStreaming.matches(mimeType) -> buildSsMediaSourceFactory(dataSourceFactory)
            else -> buildProgressiveMediaSourceFactory(dataSourceFactory)
        }
    }

    /**
     * Util.inferContentType works from the URI alone, so any address it cannot classify is treated
     * as MP4 and then falls through to the progressive factory.
     */
    private fun detectMimeType(uri: Uri): MimeType {
        return when (Util.inferContentType(uri)) {
            C.TYPE_SS -> ManifestSmoothStreaming.mimeType
            C.TYPE_DASH -> ManifestDash.mimeType
            C.TYPE_HLS -> ManifestHls.mimeType
            else -> VideoMp4.mimeType
        }
    }

    private fun buildDashMediaSourceFactory(dataSourceFactory: DataSource.Factory)
            : DashMediaSource.Factory =
        DashMediaSource.Factory(dataSourceFactory)

    private fun buildHlsMediaSourceFactory(dataSourceFactory: DataSource.Factory)
            : HlsMediaSource.Factory {
        val hlsExtractorFactory = when {
            useCeaWorkaround -> DefaultHlsExtractorFactory(0, false)
            else -> HlsExtractorFactory.DEFAULT
        }
        // Playlists are parsed through MatroskaHlsPlaylistParserFactory wrapping the default
        // parser factory, and chunkless preparation lets the source prepare from playlist data
        // without first loading media chunks.
        val factory = HlsMediaSource.Factory(dataSourceFactory)
            .setExtractorFactory(hlsExtractorFactory)
            .setPlaylistParserFactory(
                MatroskaHlsPlaylistParserFactory(
                    DefaultHlsPlaylistParserFactory()
                )
            )
            .setAllowChunklessPreparation(true)
        // The setter changes this same builder, so its return value is not needed.
        if (useLiveMediaTailorWorkaround) {
            factory.setPlaylistTrackerFactory(DefaultHlsPlaylistTracker.FACTORY)
        }
        return factory
    }

    private fun buildSsMediaSourceFactory(dataSourceFactory: DataSource.Factory)
            : SsMediaSource.Factory =
        SsMediaSource.Factory(dataSourceFactory)

    private fun buildProgressiveMediaSourceFactory(dataSourceFactory: DataSource.Factory)
            : ProgressiveMediaSource.Factory =
        ProgressiveMediaSource.Factory(dataSourceFactory)
}
