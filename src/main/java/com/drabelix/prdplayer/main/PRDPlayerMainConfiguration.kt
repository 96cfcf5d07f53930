/*
 * Reads the "timeline" and "chapters" entries of a JSON configuration once, at construction, as
 * nullable flags that later code compares against false.
 */
package com.drabelix.prdplayer.main

import com.drabelix.player.base.getString
import org.json.JSONObject

open class PRDPlayerMainConfiguration(jsonConfiguration: JSONObject) {
    var timeline = resolveFlag(jsonConfiguration, "timeline")

    var chapters = resolveFlag(jsonConfiguration, "chapters")

    companion object {

        // Maps "true" and "native" to true and "false", "disabled" and "js" to false; a missing or
        // unrecognised value gives null.
        fun resolveFlag(json: JSONObject, field: String): Boolean? {
            return when (getString(json, field, null)) {
                null -> null
                "disabled" -> false
                "true" -> true
                "false" -> false
                "native" -> true
                "js" -> false
                else -> null
            }
        }
    }
}
