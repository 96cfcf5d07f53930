/*
 * Supplies chapters to the player.
 */
package com.drabelix.player.base.impl

interface ChaptersPropertyProvider
