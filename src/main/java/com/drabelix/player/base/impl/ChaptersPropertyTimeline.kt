/*
 * Chapters taken from the player's timeline.
 */
package com.drabelix.player.base.impl

class ChaptersPropertyTimeline {

    class Provider : ChaptersPropertyProvider
}
