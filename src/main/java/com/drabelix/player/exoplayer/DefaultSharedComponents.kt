/*
 * The default set of shared player components, each built lazily on first access: media sources
 * from the default provider, no server ads and an empty chapters composite.
 */
package com.drabelix.player.exoplayer

import android.content.Context
import com.drabelix.player.base.impl.ChaptersPropertyComposite
import com.drabelix.player.base.impl.ChaptersPropertyProvider
import com.drabelix.player.base.impl.ServerAdsManagerProvider

open class DefaultSharedComponents(context: Context) {

    open val mainSourceProvider: MediaSourceFactoryProvider by lazy {
        DefaultMediaSourceFactoryProvider()
    }
    open val serverAdsManagerProvider: ServerAdsManagerProvider by lazy {
        object : ServerAdsManagerProvider {}
    }
    open val chaptersProvider: ChaptersPropertyProvider by lazy {
        ChaptersPropertyComposite.Provider()
    }
}
