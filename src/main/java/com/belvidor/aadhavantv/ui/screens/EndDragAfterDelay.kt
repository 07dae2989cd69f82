/*
 * Waits one second after a drag stop, then clears both scrubbing flags, so brightness and volume
 * scrubbing end together.
 */
package com.belvidor.aadhavantv.ui.screens

import android.util.Log
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun endDragAfterDelay(
    interaction: Interaction,
    brightnessScrubbing: MutableState<Boolean>,
    volumeScrubbing: MutableState<Boolean>
) {
    delay(1000)
    // The interaction must be a DragInteraction.Stop, because the cast throws for any other kind.
    if (DragInteraction.Start() != (interaction as DragInteraction.Stop).start) {
        Log.d("MICODERRR", "Drag Stop")

        brightnessScrubbing.value = false
        volumeScrubbing.value = false
    }
}
