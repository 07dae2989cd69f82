/*
 * Collects drag interactions from an interaction flow. Drag starts and cancels are only logged,
 * while each stop launches a delayed reset of the brightness and volume scrubbing flags in the
 * supplied scope. Other interaction kinds match no branch and are ignored.
 */
package com.belvidor.aadhavantv.ui.screens

import android.util.Log
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class InteractionCollector(
    private val coroutineScope: CoroutineScope,
    private val brightnessScrubbing: MutableState<Boolean>,
    private val volumeScrubbing: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is DragInteraction.Start -> {
                Log.d("MICODERRR", "Drag Start")
            }
            is DragInteraction.Stop -> {
                // Launching here instead of calling directly lets emit return at once, so the flow
                // keeps collecting during the one-second wait; if coroutineScope is cancelled
                // first, the reset never runs.
                coroutineScope.launch {
                    endDragAfterDelay(
                        interaction = value,
                        brightnessScrubbing = brightnessScrubbing,
                        volumeScrubbing = volumeScrubbing
                    )
                }
            }
            is DragInteraction.Cancel -> {
                // A cancelled drag leaves the scrubbing flags as they are.
                Log.d("MICODERRR", "Drag Cancel")
            }
        }
    }
}
