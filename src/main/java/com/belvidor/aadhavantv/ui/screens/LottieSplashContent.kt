/*
 * Content for an animated-visibility block that draws the loaded Lottie composition, taking its
 * progress from the shared animation state.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

internal class LottieSplashContent(
    private val loadingComposition: LottieCompositionResult,
    private val state: LottieAnimationState
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The composition value stays null until loading finishes. Progress is passed as a lambda,
        // so the current state value is read at draw time rather than captured once.
        LottieAnimation(
            composition = loadingComposition.value,
            progress = { state.value }
        )
    }
}
