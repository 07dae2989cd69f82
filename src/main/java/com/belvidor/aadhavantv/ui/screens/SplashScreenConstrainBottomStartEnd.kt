/*
 * Pins an element to the parent's bottom edge and centers it horizontally by linking both its
 * start and end to the parent.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

data object SplashScreenConstrainBottomStartEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(data: ConstrainScope) {
        data.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
