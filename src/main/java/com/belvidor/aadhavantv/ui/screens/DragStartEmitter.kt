package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlin.jvm.internal.Ref

internal class DragStartEmitter(
    val interaction: Ref.ObjectRef<DragInteraction.Start>,
    val interactionSource: MutableInteractionSource,
) {
    suspend fun execute() {
        // The Start is stored before it is emitted, so a later Stop or Cancel can refer to this
        // same instance.
        interaction.element = DragInteraction.Start()
        interaction.element?.let { interactionSource.emit(it) }
    }
}
