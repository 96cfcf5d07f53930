/*
 * Describes a thumbnail image by URL or bytes, with position fields defaulting to 0 and size
 * fields defaulting to Int.MAX_VALUE.
 */
package com.drabelix.prdplayer.uireactnative

internal data class ThumbnailImageSource(
    val url : String? = null,
    val bytes : ByteArray? = null,
    val x : Int = 0,
    val y : Int = 0,
    val width : Int = Int.MAX_VALUE,
    val height : Int = Int.MAX_VALUE,
)
