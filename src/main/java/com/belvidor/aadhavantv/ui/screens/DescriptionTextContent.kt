/*
 * Content for an animated-visibility block that shows the data's description as centred text.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.belvidor.aadhavantv.model.Data

internal class DescriptionTextContent(
    private val data: Data
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // maxLines = 1 cuts longer descriptions down to a single line; an empty description
        // renders an empty line.
        Text(
            text = data.description,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
