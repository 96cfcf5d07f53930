/*
 * Checks TimelineVisuals against a VirtualCanvas: the order and pixel bounds of the recorded
 * drawables, the listener calls from updateScrubbing, measuring, and the conversion of touches to
 * fractions. Each drawable is a ColorDrawable with its own color, so the tests tell them apart by
 * identity in the recorded items. The visuals helper sets the sizes and drawables and lays out a
 * 220 by 20 area, and each test then sets its fractions and calls draw itself.
 */
package com.drabelix.player.controls

import android.graphics.drawable.ColorDrawable
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineVisualsTest {
    private val track = ColorDrawable(1)
    private val seekable = ColorDrawable(2)
    private val buffered = ColorDrawable(3)
    private val consumed = ColorDrawable(4)
    private val adTrack = ColorDrawable(5)
    private val adConsumed = ColorDrawable(6)
    private val adMarker = ColorDrawable(7)
    private val thumb = ColorDrawable(8)

    private fun visuals(width: Int = 220, height: Int = 20) = TimelineVisuals(VirtualCanvas()).apply {
        thumbSize = 20
        trackSize = 4
        adMarkerSize = 6
        trackDrawable = track
        seekableDrawable = seekable
        bufferedDrawable = buffered
        consumedDrawable = consumed
        adTrackDrawable = adTrack
        adConsumedDrawable = adConsumed
        adMarkerDrawable = adMarker
        thumbDrawable = thumb
        layout(0, 0, width, height)
    }

    private fun bounds(item: DrawDrawable) = listOf(item.left, item.top, item.right, item.bottom)

    @Test
    fun drawsInOrderAndReportsTheThumb() {
        val visuals = visuals().apply {
            seekableStartFraction = 0.1f
            seekableEndFraction = 0.9f
            bufferedFractions = listOf(0.5f..0.7f)
            consumedFraction = 0.5f
            thumbFraction = 0.5f
            adMarkerFractions = listOf(0.5f..0.5f)
            draw()
        }
        val items = visuals.canvas.items
        // The expected order is track, seekable, buffered, consumed, ad marker, then thumb.
        assertEquals(listOf(track, seekable, buffered, consumed, adMarker, thumb), items.map { it.drawable })
        // The track spans 10 to 210, which is the 220-pixel width less half the 20-pixel thumb at
        // each end, and 8 to 12, which is the 4-pixel track centred in the 20-pixel height.
        assertEquals(listOf(10, 8, 210, 12), bounds(items[0]))
        // Fraction 0.5 lands at 10 + 0.5 × 200 = 110, so the 6-pixel marker spans 107 to 113 and
        // keeps the track's 8 to 12.
        assertEquals(listOf(107, 8, 113, 12), bounds(items[4]))
        // The thumb is centred on the same 110, spans 10 pixels either side, and fills the full
        // height.
        assertEquals(listOf(100, 0, 120, 20), bounds(items[5]))

        val heard = ArrayList<Pair<Int, Int>>()
        val listener = object : ScrubbingThumbnailTimelineListener {
            override fun onTimelineChanged(thumbLeft: Int, thumbRight: Int) { heard.add(thumbLeft to thumbRight) }
        }
        visuals.addTimelineListener(listener)
        visuals.updateScrubbing()
        assertEquals(listOf(100 to 120), heard)
        assertEquals(100 to 120, visuals.thumbLeft to visuals.thumbRight)
        // Adding the same listener again makes it heard twice per update (1 + 2 = 3), and one
        // removal drops just one registration (3 + 1 = 4). Each updateScrubbing notifies even
        // though the thumb has not moved.
        visuals.addTimelineListener(listener)
        visuals.updateScrubbing()
        assertEquals(3, heard.size)
        visuals.removeTimelineListener(listener)
        visuals.updateScrubbing()
        assertEquals(4, heard.size)
    }

    @Test
    fun measureFollowsTheModes() {
        val visuals = visuals().apply { defaultWidth = 300 }
        // EXACTLY 220 keeps 220. The wanted height is 20, the thumbSize here, and AT_MOST 16 caps
        // it to 16. With UNSPECIFIED both ways the result is defaultWidth 300 and that height of
        // 20.
        assertEquals(220 to 16, visuals.measure(MeasureSpec.EXACTLY, 220, MeasureSpec.AT_MOST, 16))
        assertEquals(300 to 20, visuals.measure(MeasureSpec.UNSPECIFIED, 0, MeasureSpec.UNSPECIFIED, 0))
    }

    @Test
    fun emptySeekableRangeDrawsNoThumbAndKeepsTheBounds() {
        val visuals = visuals().apply {
            seekableStartFraction = 0.5f
            seekableEndFraction = 0.5f
            thumbFraction = 0.5f
            draw()
        }
        // An empty seekable range, where start equals end, leaves only the track and no thumb,
        // even though thumbFraction is set.
        assertEquals(listOf(track), visuals.canvas.items.map { it.drawable })
        var called = false
        visuals.addTimelineListener(object : ScrubbingThumbnailTimelineListener {
            override fun onTimelineChanged(thumbLeft: Int, thumbRight: Int) { called = true }
        })
        visuals.updateScrubbing()
        // The thumb bounds stay at their initial 0 and 0, and no listener is called.
        assertEquals(0 to 0, visuals.thumbLeft to visuals.thumbRight)
        assertTrue(!called)
    }

    @Test
    fun adDrawablesReplaceTrackAndConsumedAndNullDrawablesAddNothing() {
        val visuals = visuals().apply {
            useAdDrawables = true
            consumedFraction = 0.5f
            thumbDrawable = null
            draw()
        }
        // With useAdDrawables the ad track and ad consumed drawables take the place of track and
        // consumed, and a null thumbDrawable adds no item.
        assertEquals(listOf(adTrack, adConsumed), visuals.canvas.items.map { it.drawable })
        // assertSame checks identity: the item holds the canvas's current drawableState array
        // itself, not a copy.
        assertSame(visuals.canvas.drawableState, visuals.canvas.items[0].state)
    }

    @Test
    fun touchConvertsToClampedFractions() {
        val visuals = visuals()
        // (60 − 10) / 200 = 0.25 across the inset track, and 10 / 20 = 0.5 down the height.
        assertEquals(0.25f to 0.5f, visuals.convertTouchToFraction(60f, 10f))
        // Points left of the inset or above the top clamp to 0, and 215 and 30, past the far
        // edges, clamp to 1.
        assertEquals(0f to 0f, visuals.convertTouchToFraction(5f, -1f))
        assertEquals(1f to 1f, visuals.convertTouchToFraction(215f, 30f))
        // A 20-wide area leaves a 0-pixel track after the two 10-pixel insets, and the expected x
        // is then 1; a height of 0 gives a y of 0.5.
        assertEquals(1f to 0.5f, visuals(width = 20, height = 0).convertTouchToFraction(5f, 3f))
    }
}
