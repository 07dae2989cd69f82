package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

internal object SplashScreenWatermarkContent {
    /**
     * Needs an AnimatedVisibility scope; a fixed footer line that takes no channel data.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Text(
            text = "Live TV",
            color = Color.White,
            textAlign = TextAlign.Center
        )
    }
}
