/*
 * A player engine's factory, as held by the registry, and the formats it reports.
 */
package com.drabelix.player.base

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

interface PlayerFactory {
    fun getSupportedFormats(context: Context): SupportedFormats
}

class SupportedFormats(val mimeTypes: List<MimeType>) {
    fun toJson(): JSONObject = JSONObject().put("mimeTypes", JSONArray(mimeTypes.map { it.value }))
}
