/*
 * Emits a DragInteraction.Stop for the stored drag start; when none is stored nothing is emitted,
 * and the stored value is left as it is.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

internal class DragStopEmitter(
    val interaction: MutableState<DragInteraction.Start?>,
    val interactionSource: MutableInteractionSource,
) {
    suspend fun execute() {
        interaction.value?.let { interactionSource.emit(DragInteraction.Stop(it)) }
    }
}
