/*
 * Chooses the player overlay by lock state. When unlocked it shows PlayerController for the
 * current channel; when locked it shows only a small tappable lock icon. It also keeps both
 * scrubbing flags in step: true while the controller reports itself visible, false when hidden or
 * locked.
 */
package com.belvidor.aadhavantv.ui.screens

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.github.fengdai.compose.media.MediaState
import com.belvidor.aadhavantv.R
import com.belvidor.aadhavantv.ui.player.PlayerController
import com.belvidor.aadhavantv.viewmodel.SharedViewModel

@Composable
fun MediaStateContent(state: MediaState, isLocked: MutableState<Boolean>, sharedViewModel: SharedViewModel, brightnessScrubbing:MutableState<Boolean>, volumeScrubbing: MutableState<Boolean>, isZoomedIn: MutableState<Boolean>){

    if(!isLocked.value) {
        // Both channel reads use !!, so sharedViewModel must hold a channel before this composes,
        // or a NullPointerException is thrown.
        PlayerController(
            state,
            Modifier.fillMaxSize(),
            isLocked,
            sharedViewModel.channel!!.data.name,
            { isVisible ->
                if (isVisible) {
                    // Both scrubbing flags simply mirror the visibility value that
                    // PlayerController passes to this callback.
                    Log.d("MEDIA_CTRL", "Controller Visible")
                    brightnessScrubbing.value = true
                    volumeScrubbing.value = true
                } else {
                    Log.d("MEDIA_CTRL", "Controller Hidden")
                    brightnessScrubbing.value = false
                    volumeScrubbing.value = false
                }
            },
            isZoomedIn,
            sharedViewModel.channel!!.data.cast
        )
    }else{
        // While locked only the unlock icon is shown
        brightnessScrubbing.value = false
        volumeScrubbing.value = false
        // The remembered interaction source with null indication makes the icon tappable without a
        // ripple. Because padding comes after clickable, it sits inside the 32.dp touch area.
        Image(
            painter = painterResource(R.drawable.ic_locked),
            contentDescription = null,
            modifier = Modifier.size(32.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // In this branch isLocked is true, so a tap unlocks, and the next composition
                // shows PlayerController again.
                isLocked.value = !isLocked.value
            }.padding(start =8.dp, top=8.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }


}
