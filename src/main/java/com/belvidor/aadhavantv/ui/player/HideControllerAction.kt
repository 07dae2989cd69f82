/*
 * Callback that hides the media controller by clearing isControllerShowing on the shared
 * MediaState.
 */
package com.belvidor.aadhavantv.ui.player

import com.github.fengdai.compose.media.MediaState

internal class HideControllerAction(
    private val mediaState: MediaState,
) : () -> Unit {
    override fun invoke() {
        mediaState.isControllerShowing = false
    }
}
