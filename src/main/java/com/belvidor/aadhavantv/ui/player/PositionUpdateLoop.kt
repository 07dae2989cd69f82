/*
 * Suspends forever, asking ControllerState for a fresh position every 200 ms; it stops only when
 * its coroutine is cancelled.
 */
package com.belvidor.aadhavantv.ui.player

import com.github.fengdai.compose.media.ControllerState
import kotlinx.coroutines.delay

internal suspend fun positionUpdateLoop(controllerState: ControllerState) {
    while (true) {
        // Loop every 200ms
        delay(200L)

        controllerState.triggerPositionUpdate()
    }
}
