/*
 * The HLS playlist parser factory used by DefaultMediaSourceFactoryProvider. It hands both
 * createPlaylistParser calls on to the factory it wraps.
 */
package com.drabelix.player.exoplayer

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory

class MatroskaHlsPlaylistParserFactory(factory: HlsPlaylistParserFactory) : HlsPlaylistParserFactory by factory
