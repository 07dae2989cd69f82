/*
 * Creates a new DragInteraction.Start, stores it in the shared state and then emits it, so later
 * Stop or Cancel emitters pair with this same instance.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

internal class DragStartEmitter(
    val interaction: MutableState<DragInteraction.Start?>,
    val interactionSource: MutableInteractionSource,
) {
    suspend fun execute() {
        interaction.value = DragInteraction.Start()
        interaction.value?.let { interactionSource.emit(it) }
    }
}
