package com.belvidor.aadhavantv.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Switches cover, then logo, then name on in turn. A flag already on is skipped, so a relaunch
 * (the caller's effect restarts once cover and logo are both on) carries on from where it stopped.
 */
internal class SplashScreenRevealIntro(
    private val cover: MutableState<Boolean>,
    private val logo: MutableState<Boolean>,
    private val name: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!cover.value) {
            delay(500)
            cover.value = true
        }
        if (!logo.value) {
            delay(1000)
            logo.value = true
        }
        delay(1000)
        name.value = true
    }
}
