/*
 * Draws an AirBar volume slider with a violet-to-pink fill over a translucent white background.
 * Slider moves go to a VolumeSliderListener, which writes the volume state and the system audio
 * level.
 */
package com.belvidor.aadhavantv.ui.screens

import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.shahryar.airbar.AirBar
import com.shahryar.airbar.AirBarController
import com.belvidor.aadhavantv.ui.theme.flix_color_translucent_white
import com.belvidor.aadhavantv.ui.theme.pink
import com.belvidor.aadhavantv.ui.theme.violet

@Composable
fun VolumeAirBar(
    volumeAirBarController: AirBarController,
    volume: MutableIntState,
    audioManager: AudioManager,
    icon: @Composable () -> Unit
) {
    val brush = listOf(violet, pink)
    // The colour list and the listener are both rebuilt on each recomposition; the listener shares
    // this call's controller, state and audio manager.
    AirBar(
        controller = volumeAirBarController,
        fillColorGradient = brush,
        backgroundColor = flix_color_translucent_white,
        icon = icon,
        onSliderPositionChanged = VolumeSliderListener(
            volume = volume,
            volumeAirBarController = volumeAirBarController,
            audioManager = audioManager
        ),
    )
}
