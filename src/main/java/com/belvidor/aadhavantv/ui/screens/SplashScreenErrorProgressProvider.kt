/*
 * Supplies the current progress of a Lottie animation, reading it from the wrapped state each time
 * it is invoked.
 */
package com.belvidor.aadhavantv.ui.screens

import com.airbnb.lottie.compose.LottieAnimationState

private class SplashScreenErrorProgressProvider(private val errorProgress: LottieAnimationState) :
    Function0<Float> {
    override fun invoke() = errorProgress.value
    }
