/*
 * Adapts drag cancellation to a plain () -> Unit callback. Each call launches a coroutine in the
 * given scope, because emitting suspends, and runs DragCancelEmitter against the shared state.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragCancelHandler(
    val coroutineScope: CoroutineScope,
    val interaction: MutableState<DragInteraction.Start?>,
    val interactionSource: MutableInteractionSource,
) : () -> Unit {
    override operator fun invoke() {
        coroutineScope.launch {
            DragCancelEmitter(interaction, interactionSource).execute()
        }
    }
}
