/*
 * Holds the player factory that the offline service plays with.
 */
package com.drabelix.player.exoplayer

import com.drabelix.player.base.PlayerFactory

object OfflineServiceExoPlayer {
    var factory: PlayerFactory? = null
}
