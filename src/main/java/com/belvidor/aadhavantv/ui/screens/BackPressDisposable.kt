/*
 * Removes the back-press callback when the effect is disposed, so later back presses stop setting
 * the exit flag.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.runtime.DisposableEffectResult

class BackPressDisposable(private val onBackPressedCallback: BackPressCallback) : DisposableEffectResult {
    override fun dispose() {
        onBackPressedCallback.remove()
    }
}
