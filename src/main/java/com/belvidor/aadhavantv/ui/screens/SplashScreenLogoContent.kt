package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

internal class SplashScreenLogoContent(
    private val painter: Painter
) {
    /**
     * Needs an AnimatedVisibility scope; the logo is fitted into the space it is given.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Image(
            painter = painter,
            contentDescription = null
        )
    }
}
