/*
 * Collects every interaction emitted on the source and hands each one to an InteractionCollector
 * built with the scope and the brightness and volume scrubbing flags.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ScrubInteractionsCollector(
    val interactionSource: MutableInteractionSource,
    val coroutineScope: CoroutineScope,
    val brightnessScrubbing: MutableState<Boolean>,
    val volumeScrubbing: MutableState<Boolean>,
) {
    suspend fun execute() {
        // This suspends for as long as collection runs, so call execute from a coroutine dedicated
        // to it.
        interactionSource.interactions.collect(
            InteractionCollector(
                coroutineScope = coroutineScope,
                brightnessScrubbing = brightnessScrubbing,
                volumeScrubbing = volumeScrubbing,
            )
        )
    }
}
