/*
 * A fixed Retry label, written inline rather than read from resources.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The retry button's label.
 */
@Composable
internal fun SplashButtonLabel() {
    Text(text = "Retry")
}
