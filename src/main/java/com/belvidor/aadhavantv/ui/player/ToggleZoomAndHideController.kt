/*
 * Flips the zoom flag and hides the controller in the same call, so the controller is not left
 * showing after a zoom change.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.MutableState
import com.github.fengdai.compose.media.MediaState

internal class ToggleZoomAndHideController(
    private val isZoomedIn: MutableState<Boolean>,
    private val mediaState: MediaState,
) : () -> Unit {
    override fun invoke() {
        isZoomedIn.value = !isZoomedIn.value
        // Hide controller explicitly
        mediaState.isControllerShowing = false
    }
}
