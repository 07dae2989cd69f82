/*
 * Zero-argument provider returning the animation state's current progress value each time it is
 * invoked.
 */
package com.belvidor.aadhavantv.ui.screens

import com.airbnb.lottie.compose.LottieAnimationState

private class ProgressProvider(private val state: LottieAnimationState) : Function0<Float> {
    override fun invoke(): Float {
        return state.value
    }
}
