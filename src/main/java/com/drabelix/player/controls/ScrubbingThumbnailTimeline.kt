/*
 * A timeline whose thumb bounds, in pixels, are reported to its listeners.
 */
package com.drabelix.player.controls

interface ScrubbingThumbnailTimeline {
    val thumbLeft: Int
    val thumbRight: Int

    fun addTimelineListener(listener: ScrubbingThumbnailTimelineListener)

    fun removeTimelineListener(listener: ScrubbingThumbnailTimelineListener)
}

interface ScrubbingThumbnailTimelineListener {
    fun onTimelineChanged(thumbLeft: Int, thumbRight: Int)
}
