package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.belvidor.aadhavantv.model.Data
import com.belvidor.aadhavantv.ui.widgets.AnimateTypewriterText

// Content shown inside AnimatedVisibility: types out the channel name
internal fun splashScreenTypewriterContent(data: Data): @Composable AnimatedVisibilityScope.() -> Unit = {
    AnimateTypewriterText(
        baseText = "",
        highlightText = "Nova Stream",
        parts = listOf(data.name)
    )
}
