/*
 * Records the drawables that TimelineVisuals draws, in order, with the size that layout gave it.
 * The items are the drawing's result, which a view would replay.
 */
package com.drabelix.player.controls

import android.graphics.drawable.Drawable

class VirtualCanvas {
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    /**
     * The state that each item added from now on carries.
     */
    var drawableState: IntArray = IntArray(0)

    private val recorded = ArrayList<DrawDrawable>()
    val items: List<DrawDrawable>
        get() = recorded

    fun layout(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun add(item: DrawDrawable) {
        recorded.add(item)
    }
}

/**
 * One recorded draw command: the drawable, its state and its pixel bounds.
 */
class DrawDrawable(val drawable: Drawable, val state: IntArray, val left: Int, val top: Int, val right: Int, val bottom: Int)
