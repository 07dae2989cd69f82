/*
 * Each call flips the shared lock state, so it can be passed as a plain callback.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.runtime.MutableState

class ToggleLockAction(private val isLocked: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    isLocked.value = !isLocked.value
  }
}
