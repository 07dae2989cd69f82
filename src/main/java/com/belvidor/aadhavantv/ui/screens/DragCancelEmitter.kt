/*
 * Emits a DragInteraction.Cancel paired with the drag start held in shared state, so collectors
 * can end that drag; it does nothing when no start is stored.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

internal class DragCancelEmitter(
    val interaction: MutableState<DragInteraction.Start?>,
    val interactionSource: MutableInteractionSource,
) {
    suspend fun execute() {
        interaction.value?.let { interactionSource.emit(DragInteraction.Cancel(it)) }
    }
}
