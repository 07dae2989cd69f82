package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.internal.Ref

internal class DragStopEmitter(
    val interaction: Ref.ObjectRef<DragInteraction.Start>,
    val interactionSource: MutableInteractionSource,
) {
    suspend fun execute() {
        // Stop wraps the stored Start. If no Start was ever recorded, nothing is emitted.
        interaction.element?.let { interactionSource.emit(DragInteraction.Stop(it)) }
    }
}
