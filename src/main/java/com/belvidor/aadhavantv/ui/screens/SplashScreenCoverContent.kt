/*
 * Shows a caller-chosen cover painter as a full-size image inside an animated-visibility block.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

internal class SplashScreenCoverContent(
    private val painter: Painter
) {
    /**
     * Needs an AnimatedVisibility scope; the cover fills it, cropped to keep its aspect ratio.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // With a null description the image counts as decorative and gives accessibility services
        // no label.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
