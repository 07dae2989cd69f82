package com.belvidor.aadhavantv.ui.screens

/**
 * Returns 1000 for any previousIndex, so every step gets the same duration.
 */
data object SplashScreenDuration : Function1<Int, Int> {
    override fun invoke(previousIndex: Int) = 1000
}
