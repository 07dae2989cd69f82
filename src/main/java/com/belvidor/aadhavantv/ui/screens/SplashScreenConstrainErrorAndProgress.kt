/*
 * Places an element vertically between two siblings, below the bottom of lottieError and above the
 * top of progressBar, and centers it horizontally in the parent.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SplashScreenConstrainErrorAndProgress(
    private val lottieError: ConstrainedLayoutReference,
    private val progressBar: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(data: ConstrainScope) {
        data.apply {
            // Both references are fixed at construction, so each instance constrains against the
            // same pair of siblings every time it is invoked.
            top.linkTo(lottieError.bottom)
            bottom.linkTo(progressBar.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
