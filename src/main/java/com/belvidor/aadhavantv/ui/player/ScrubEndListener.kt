/*
 * Called when scrubbing ends: clears the shared scrubbing flag, then seeks the player to the
 * released position.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.MutableState
import com.github.fengdai.compose.media.ControllerState

internal class ScrubEndListener(
    private val controllerState: ControllerState,
    private val scrubbing: MutableState<Boolean>,
) : (Long) -> Unit {
    override fun invoke(position: Long) {
        scrubbing.value = false
        controllerState.seekTo(position)
    }
}
