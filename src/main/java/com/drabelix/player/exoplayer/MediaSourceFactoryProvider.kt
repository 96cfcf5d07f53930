/*
 * Builds the ExoPlayer MediaSource.Factory that plays a Source.
 */
package com.drabelix.player.exoplayer

import com.drabelix.player.base.Source
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

interface MediaSourceFactoryProvider {
    fun buildMediaSourceFactory(source: Source, dataSourceFactory: DataSource.Factory): MediaSource.Factory
}
