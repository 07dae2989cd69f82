/*
 * Shows the zoom indicator for three seconds; if the coroutine is cancelled during the delay, the
 * flag stays true.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun flashZoomVisibility(zoomVisibility: MutableState<Boolean>) {
    zoomVisibility.value = true
    delay(3000)
    zoomVisibility.value = false
}
