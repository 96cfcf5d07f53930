/*
 * Holds the player factories by key. register runs on the main looper and get on the caller's
 * thread, so the map is a concurrent one.
 */
package com.drabelix.prdplayer

import com.drabelix.player.base.PlayerFactory
import java.util.concurrent.ConcurrentHashMap

object PlayerFactoryRegistry {
    private val factories = ConcurrentHashMap<String, PlayerFactory>()

    fun register(key: String, factory: PlayerFactory) {
        factories[key] = factory
    }

    fun get(key: String): PlayerFactory? = factories[key]
}
