/*
 * Play/pause callback that first bumps a shared counter, then toggles playback through
 * ControllerState.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.MutableState
import com.github.fengdai.compose.media.ControllerState

internal class PlayOrPauseAction(
    private val controllerState: ControllerState,
    private val hideEffectReset: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        // Incrementing always yields a new value, so anything keyed on this state sees a change
        // even on repeated presses.
        hideEffectReset.value = hideEffectReset.value + 1
        controllerState.playOrPause()
    }
}
