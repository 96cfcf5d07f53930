/*
 * MIME types and the formats the player tells apart by them. MIME types compare without regard
 * to case.
 */
package com.drabelix.player.base

data class MimeType(val value: String)

open class MediaFormat(value: String) {
    val mimeType = MimeType(value)

    fun matches(mimeType: MimeType): Boolean = this.mimeType.value.equals(mimeType.value, ignoreCase = true)
}

object ManifestDash : MediaFormat("application/dash+xml")

object ManifestHls : MediaFormat("application/x-mpegURL")

object ManifestSmoothStreaming : MediaFormat("application/vnd.ms-sstr+xml")

object VideoMp4 : MediaFormat("video/mp4")
