/*
 * Supplies the shared player components for the main engine by overriding three providers of the
 * default set, each built lazily on first access. Media sources come from the default provider
 * with the CEA workaround switched on. Server ads come from the common factory function, which is
 * given these components. Chapters come from a composite provider.
 */
package com.drabelix.prdplayer.main

import android.content.Context
import com.drabelix.player.base.impl.ChaptersPropertyComposite
import com.drabelix.player.base.impl.ChaptersPropertyProvider
import com.drabelix.player.base.impl.ChaptersPropertyTimeline
import com.drabelix.player.base.impl.ServerAdsManagerProvider
import com.drabelix.player.exoplayer.DefaultMediaSourceFactoryProvider
import com.drabelix.player.exoplayer.DefaultSharedComponents
import com.drabelix.player.exoplayer.MediaSourceFactoryProvider

open class PRDPlayerMainSharedComponents(
    context: Context,
    val configuration: PRDPlayerMainConfiguration
) : DefaultSharedComponents(context) {

    override val mainSourceProvider: MediaSourceFactoryProvider by lazy {
        DefaultMediaSourceFactoryProvider().apply {
            useCeaWorkaround = true
        }
    }
    override val serverAdsManagerProvider: ServerAdsManagerProvider by lazy {
        createServerAdsManagerProvider(
            context,
            this@PRDPlayerMainSharedComponents
        )
    }
    override val chaptersProvider: ChaptersPropertyProvider by lazy {
        ChaptersPropertyComposite.Provider().apply {
            // A null flag, whether the entry is absent or unrecognised, also adds the timeline
            // chapters; only an explicit false leaves the composite empty.
            if (configuration.chapters != false) {
                add(ChaptersPropertyTimeline.Provider())
            }
        }
    }
}
