/*
 * A lifecycle callback with the same shape as an event observer's handler. On each ON_PAUSE it
 * asks the held activity to enter picture-in-picture mode, and it ignores every other event.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belvidor.aadhavantv.ui.player.enterPIPMode

internal class PipLifecycleObserver(
    private val activity: ComponentActivity,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> activity.enterPIPMode()

            else -> {}
        }
    }
}
