/*
 * Starts enabled and turns every system back press into setting openExitDialog to true, in place
 * of the default back handling.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState

class BackPressCallback(private val openExitDialog: MutableState<Boolean>) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        openExitDialog.value = true
    }
}
