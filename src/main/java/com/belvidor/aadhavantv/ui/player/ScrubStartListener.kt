/*
 * Sets the shared scrubbing flag when a scrub starts; the start position is ignored.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.MutableState

internal class ScrubStartListener(
    private val scrubbing: MutableState<Boolean>,
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        scrubbing.value = true
    }
}
