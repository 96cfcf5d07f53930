/*
 * Chapters gathered from several providers.
 */
package com.drabelix.player.base.impl

class ChaptersPropertyComposite {

    /**
     * Collects the providers it is given, in the order they were added.
     */
    class Provider : ChaptersPropertyProvider {
        private val added = ArrayList<ChaptersPropertyProvider>()
        val providers: List<ChaptersPropertyProvider>
            get() = added

        fun add(provider: ChaptersPropertyProvider) {
            added.add(provider)
        }
    }
}
