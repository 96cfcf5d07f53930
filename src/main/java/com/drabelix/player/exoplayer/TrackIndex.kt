/*
 * Holds a group position and a track position, each with its count.
 */
package com.drabelix.player.exoplayer

internal data class TrackIndex(val groupIndex: Int, val groupCount: Int, val trackIndex: Int, val trackCount: Int)
