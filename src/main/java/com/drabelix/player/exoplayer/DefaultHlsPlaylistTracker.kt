/*
 * The HLS playlist tracker factory that DefaultMediaSourceFactoryProvider sets when its
 * useLiveMediaTailorWorkaround flag is on. ExoPlayer's own DefaultHlsPlaylistTracker does the
 * tracking.
 */
package com.drabelix.player.exoplayer

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker

object DefaultHlsPlaylistTracker {
    val FACTORY: HlsPlaylistTracker.Factory =
        com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker.FACTORY
}
