/*
 * Adapts drag start to an (Offset) -> Unit callback that launches DragStartEmitter in the given
 * scope on each call. The offset is ignored; only the shared interaction state and source are
 * used.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragStartHandler(
    val coroutineScope: CoroutineScope,
    val interaction: MutableState<DragInteraction.Start?>,
    val interactionSource: MutableInteractionSource,
) : (Offset) -> Unit {
    override operator fun invoke(offset: Offset) {
        coroutineScope.launch {
            DragStartEmitter(interaction, interactionSource).execute()
        }
    }
}
