/*
 * Lays out and draws a horizontal playback timeline onto a VirtualCanvas. It places a track, an
 * optional seekable window, buffered spans, the consumed part, ad markers and a round thumb, all
 * by fractions from 0 to 1. measure picks the size and layout hands it to the canvas. draw,
 * updateScrubbing and convertTouchToFraction then read canvas.width and canvas.height, so layout
 * must run first. Every x is inset by half of the larger of thumbSize and trackSize so the thumb
 * stays inside at both ends. updateScrubbing pushes the thumb bounds to registered listeners.
 */
package com.drabelix.player.controls

import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.max

class TimelineVisuals(val canvas: VirtualCanvas) : ScrubbingThumbnailTimeline {

    // State
    var defaultWidth: Int = 0
    /**
     * Pixel bounds of the thumb, written only by updateScrubbing and left unchanged while the
     * seekable range is empty.
     */
    override var thumbLeft: Int = 0
    override var thumbRight: Int = 0
    /**
     * Positions in 0..1 of the inset track width; the consumed span is drawn from
     * seekableStartFraction, not from 0.
     */
    var consumedFraction: Float = 0f
    var thumbFraction: Float = 0f
    var bufferedFractions: List<ClosedRange<Float>> = listOf()
    var seekableStartFraction: Float = 0f
    var seekableEndFraction: Float = 1f
    /**
     * Swaps the track and consumed drawables for their ad counterparts in draw.
     */
    var useAdDrawables: Boolean = false
    /**
     * A range whose start equals its end is drawn as a point marker adMarkerSize wide.
     */
    var adMarkerFractions: List<ClosedRange<Float>> = listOf()

    // Drawables + sizes
    var thumbDrawable: Drawable? = null
    var thumbSize: Int = 0

    var trackSize: Int = 0
    var trackDrawable: Drawable? = null
    var seekableDrawable: Drawable? = null
    var bufferedDrawable: Drawable? = null
    var consumedDrawable: Drawable? = null

    var adTrackDrawable: Drawable? = null
    var adConsumedDrawable: Drawable? = null
    var adMarkerDrawable: Drawable? = null
    var adMarkerSize: Int = 0

    private val listeners = ArrayList<ScrubbingThumbnailTimelineListener>()

    /**
     * In AT_MOST mode the height is the larger of thumbSize and trackSize, capped by heightSize;
     * e.g. thumbSize 20, trackSize 4 and heightSize 16 give 16.
     */
    fun measure(widthMode: Int, widthSize: Int, heightMode: Int, heightSize: Int): Pair<Int, Int> {
        val width = when (widthMode) {
            View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> widthSize
            else -> defaultWidth
        }
        val height = when (heightMode) {
            View.MeasureSpec.AT_MOST -> max(thumbSize, trackSize).coerceAtMost(heightSize)
            View.MeasureSpec.EXACTLY -> heightSize
            else -> max(thumbSize, trackSize)
        }
        return Pair(width, height)
    }

    fun layout(left: Int, top: Int, right: Int, bottom: Int) {
        canvas.layout(right - left, bottom - top)
    }

    /**
     * Adds items to the canvas in a fixed order: track, seekable window, buffered spans, consumed
     * span, ad markers, then thumb.
     */
    fun draw() {
        drawRange(0f, 1f, if (useAdDrawables) adTrackDrawable else trackDrawable)
        // The seekable window is drawn only when it is narrower than the full track and not empty.
        if (seekableStartFraction > 0f || seekableEndFraction < 1f) {
            if (seekableEndFraction != seekableStartFraction) {
                drawRange(seekableStartFraction, seekableEndFraction, seekableDrawable)
            }
        }
        for (range in bufferedFractions) {
            drawRange(range.start, range.endInclusive, bufferedDrawable)
        }
        if (seekableStartFraction < consumedFraction) {
            drawRange(seekableStartFraction, consumedFraction, if (useAdDrawables) adConsumedDrawable else consumedDrawable)
        }
        for (range in adMarkerFractions) {
            drawAdMarker(range.start, range.endInclusive, adMarkerDrawable)
        }
        // The thumb is left out when nothing is seekable.
        if (seekableStartFraction < seekableEndFraction) {
            drawThumb(thumbFraction, thumbDrawable)
        }
    }

    /**
     * Uses the same geometry as drawThumb, so listeners get the bounds the thumb is drawn at; e.g.
     * canvas width 220, thumbSize 20, trackSize 4 and thumbFraction 0.5 give padding 10 and offset
     * 100, so the thumb spans 100..120.
     */
    fun updateScrubbing() {
        if (seekableStartFraction < seekableEndFraction) {
            val padding = max(thumbSize, trackSize) / 2
            val thumbRadius = thumbSize / 2
            thumbLeft = (thumbFraction * (canvas.width - max(thumbSize, trackSize))).toInt() + padding - thumbRadius
            thumbRight = (thumbFraction * (canvas.width - max(thumbSize, trackSize))).toInt() + padding + thumbRadius

            listeners.forEach { it.onTimelineChanged(thumbLeft, thumbRight) }
        }
    }

    private fun drawRange(from: Float, to: Float, drawable: Drawable?) {
        // A null drawable or reversed range adds nothing; the rectangle is trackSize tall and
        // centered vertically.
        if (drawable == null || from > to) return
        val padding = max(thumbSize, trackSize) / 2
        val trackRadius = trackSize / 2
        val unpaddedWidth = canvas.width - max(thumbSize, trackSize)
        val centerY = canvas.height / 2
        canvas.add(DrawDrawable(drawable, canvas.drawableState,
            (from * unpaddedWidth).toInt() + padding,
            centerY - trackRadius,
            (to * unpaddedWidth).toInt() + padding,
            centerY + trackRadius))
    }

    private fun drawAdMarker(from: Float, to: Float, drawable: Drawable?) {
        if (drawable == null || from > to) return
        val padding = max(thumbSize, trackSize) / 2
        val trackRadius = trackSize / 2
        val markerRadius = adMarkerSize / 2
        val unpaddedWidth = canvas.width - max(thumbSize, trackSize)
        val centerY = canvas.height / 2
        val initialFrom = (from * unpaddedWidth).toInt() + padding
        var drawFrom = initialFrom
        var drawTo = (to * unpaddedWidth).toInt() + padding
        // A zero-length range widens to adMarkerSize around its point, e.g. adMarkerSize 6 at x
        // 110 gives 107..113; the marker height stays trackSize.
        if (from == to) {
            drawFrom = initialFrom - markerRadius
            drawTo = initialFrom + markerRadius
        }
        canvas.add(DrawDrawable(drawable, canvas.drawableState, drawFrom, centerY - trackRadius, drawTo, centerY + trackRadius))
    }

    private fun drawThumb(fraction: Float, drawable: Drawable?) {
        if (drawable == null) return
        val padding = max(thumbSize, trackSize) / 2
        val thumbRadius = thumbSize / 2
        val unpaddedWidth = canvas.width - max(thumbSize, trackSize)
        val centerY = canvas.height / 2
        canvas.add(DrawDrawable(drawable, canvas.drawableState,
            (fraction * unpaddedWidth).toInt() + padding - thumbRadius,
            centerY - thumbRadius,
            (fraction * unpaddedWidth).toInt() + padding + thumbRadius,
            centerY + thumbRadius))
    }

    /**
     * Returns the horizontal fraction over the inset track and the vertical fraction of the
     * height, both clamped to 0..1; e.g. width 220, padding 10 and x 60 give (60 - 10) / 200 =
     * 0.25.
     */
    fun convertTouchToFraction(x: Float, y: Float): Pair<Float, Float> {
        val padding = max(thumbSize, trackSize) / 2
        // When the canvas is no wider than twice the padding there is no track to divide, so the
        // horizontal fraction is fixed at 1.
        val horizontal = if (padding < canvas.width - padding) {
            when {
                x <= padding -> 0f
                x >= canvas.width - padding -> 1f
                else -> (x - padding) / (canvas.width - padding - padding)
            }
        } else {
            1f
        }

        val vertical = when {
            // A zero or negative height would divide by zero, so the middle value 0.5 is returned.
            canvas.height <= 0 -> 0.5f
            y <= 0f -> 0f
            y >= canvas.height -> 1f
            else -> y / canvas.height
        }

        return Pair(horizontal, vertical)
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice; remove drops one
     * entry per call.
     */
    override fun addTimelineListener(listener: ScrubbingThumbnailTimelineListener) {
        listeners.add(listener)
    }

    override fun removeTimelineListener(listener: ScrubbingThumbnailTimelineListener) {
        listeners.remove(listener)
    }
}
