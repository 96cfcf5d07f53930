/*
 * Reads configuration values from JSON.
 */
package com.drabelix.player.base

import org.json.JSONObject

/**
 * Returns the field as a string, or default when it is absent or JSON null.
 */
fun getString(json: JSONObject, field: String, default: String?): String? =
    if (!json.has(field) || json.isNull(field)) default else json.getString(field)
