/*
 * Fills the screen with one ConstraintLayout and hands its scope, the showcase scope and all
 * player state to PlayerControllerConstraintContent, which places the controls. The MutableState
 * arguments are passed through as the same objects, so a write made inside reaches the caller's
 * state.
 */
package com.belvidor.aadhavantv.ui.player

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.github.fengdai.compose.media.ControllerState
import com.github.fengdai.compose.media.MediaState
import com.micoder.showcase.IntroShowCaseScope

/**
 * Lays out the player controls. timeoutResetKey restarts the auto-hide countdown, and
 * suppressTimeoutHide is set while the time bar is scrubbed.
 */
@Composable
fun IntroShowCaseScope.PlayerControls(
    mediaState: MediaState,
    isLocked: MutableState<Boolean>,
    allowCast: Boolean,
    context: Context,
    isZoomedIn: MutableState<Boolean>,
    controllerState: ControllerState,
    suppressTimeoutHide: MutableState<Boolean>,
    name: String,
    timeoutResetKey: MutableState<Int>
) {
    ConstraintLayout(Modifier.fillMaxSize()) {
        // this is the ConstraintLayout scope and this@PlayerControls the showcase receiver;
        // timeoutResetKey and suppressTimeoutHide arrive there under the names hideEffectReset and
        // scrubbing.
        PlayerControllerConstraintContent(
            scope = this,
            introShowCaseScope = this@PlayerControls,
            allowCast = allowCast,
            name = name,
            isZoomedIn = isZoomedIn,
            isLocked = isLocked,
            context = context,
            controllerState = controllerState,
            mediaState = mediaState,
            hideEffectReset = timeoutResetKey,
            scrubbing = suppressTimeoutHide
        )
    }
}
