/*
 * Exposes a React Native module named "PRDPlayerMain" that registers a player factory under a key
 * and reports the formats a registered factory supports. Registration builds the factory from the
 * JS configuration map and installs it as the offline service factory and in the shared registry.
 * The format query reads it back from that registry, so it only resolves after a registration with
 * the same key has run.
 */
package com.drabelix.prdplayer.main

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.drabelix.player.exoplayer.OfflineServiceExoPlayer
import com.drabelix.prdplayer.PlayerFactoryRegistry
import com.drabelix.prdplayer.toJSONObject
import com.drabelix.prdplayer.toReadableMap

class PRDPlayerMainModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "PRDPlayerMain"
    }

    private val handler = Handler(Looper.getMainLooper())

    @ReactMethod
    fun register(key: String, configuration: ReadableMap) {
        // The work is posted to the main looper and runs later, so a getSupportedFormats call made
        // right after register may still find no factory and reject.
        handler.post {
            val factory = PRDPlayerMainFactory(configuration.toJSONObject())
            OfflineServiceExoPlayer.factory = factory
            PlayerFactoryRegistry.register(key, factory)
        }
    }

    @ReactMethod
    fun getSupportedFormats(key: String, promise: Promise) {
        val factory = PlayerFactoryRegistry.get(key)
        if (factory != null) {
            promise.resolve(factory.getSupportedFormats(reactApplicationContext).toJson().toReadableMap())
        } else {
            promise.reject(IllegalStateException("Engine $key not registered"))
        }
    }

}
