/*
 * The main engine's player factory, built from the configuration that JS registers. It creates
 * the shared components from that configuration and reports the formats that
 * DefaultMediaSourceFactoryProvider plays.
 */
package com.drabelix.prdplayer.main

import android.content.Context
import com.drabelix.player.base.ManifestDash
import com.drabelix.player.base.ManifestHls
import com.drabelix.player.base.ManifestSmoothStreaming
import com.drabelix.player.base.PlayerFactory
import com.drabelix.player.base.SupportedFormats
import com.drabelix.player.base.VideoMp4
import org.json.JSONObject

class PRDPlayerMainFactory(json: JSONObject) : PlayerFactory {
    val configuration = PRDPlayerMainConfiguration(json)

    fun createSharedComponents(context: Context): PRDPlayerMainSharedComponents =
        PRDPlayerMainSharedComponents(context, configuration)

    override fun getSupportedFormats(context: Context): SupportedFormats =
        SupportedFormats(listOf(ManifestDash, ManifestHls, ManifestSmoothStreaming, VideoMp4).map { it.mimeType })
}
