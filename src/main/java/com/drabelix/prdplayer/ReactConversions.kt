/*
 * Converts between React Native's maps and JSON. The bridge hands JS only the native maps that
 * Arguments creates, so results are copied into those.
 */
package com.drabelix.prdplayer

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Flattens the bridge map with toHashMap and passes that map to the JSONObject constructor.
 */
fun ReadableMap.toJSONObject(): JSONObject = JSONObject(toHashMap())

fun JSONObject.toReadableMap(): WritableMap {
    val map = Arguments.createMap()
    for (key in keys()) {
        // The order of the branches matters. JSONObject.NULL is a sentinel object, not Kotlin
        // null, so it is tested first. Int is tested before Number, so 3 becomes putInt(3), while
        // a Long such as 3000000000 or a Double goes through putDouble as 3.0E9. Anything else,
        // strings included, is written with toString.
        when (val value = get(key)) {
            JSONObject.NULL -> map.putNull(key)
            is JSONObject -> map.putMap(key, value.toReadableMap())
            is JSONArray -> map.putArray(key, value.toReadableArray())
            is Boolean -> map.putBoolean(key, value)
            is Int -> map.putInt(key, value)
            is Number -> map.putDouble(key, value.toDouble())
            else -> map.putString(key, value.toString())
        }
    }
    return map
}

/**
 * Mirrors the branches of toReadableMap for each index from 0 until length. Nested arrays and
 * objects recurse, and an empty array yields an empty WritableArray.
 */
private fun JSONArray.toReadableArray(): WritableArray {
    val array = Arguments.createArray()
    for (index in 0 until length()) {
        when (val value = get(index)) {
            JSONObject.NULL -> array.pushNull()
            is JSONObject -> array.pushMap(value.toReadableMap())
            is JSONArray -> array.pushArray(value.toReadableArray())
            is Boolean -> array.pushBoolean(value)
            is Int -> array.pushInt(value)
            is Number -> array.pushDouble(value.toDouble())
            else -> array.pushString(value.toString())
        }
    }
    return array
}
