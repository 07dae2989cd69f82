/*
 * Named ARGB colour constants shared by the theme and screens.
 */
package com.belvidor.aadhavantv.ui.theme

import androidx.compose.ui.graphics.Color

val pink = Color(0xFFE91E63)
val violet = Color(0xFF7C4DFF)
val flix_color_translucent_white = Color(0x33FFFFFF)
val md_theme_dark_primary = Color(0xFFB4C5FF)
val seed = Color(0xFF6750A4)
