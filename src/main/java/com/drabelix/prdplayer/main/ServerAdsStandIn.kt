/*
 * STAND-IN. Server-side ad insertion is an outside ad service that is not rebuilt here. This
 * file gives the shared components a plain provider with no ads, so that the code runs.
 */
package com.drabelix.prdplayer.main

import android.content.Context
import com.drabelix.player.base.impl.ServerAdsManagerProvider
import com.drabelix.player.exoplayer.DefaultSharedComponents

object ServerAdsManagerStandIn : ServerAdsManagerProvider

fun createServerAdsManagerProvider(context: Context, components: DefaultSharedComponents): ServerAdsManagerProvider =
    ServerAdsManagerStandIn
