/*
 * A stream to play: its URL and, when known, its MIME type.
 */
package com.drabelix.player.base

data class Source(val url: String?, val mimeType: MimeType? = null)
