/*
 * A slider callback that stores the progress as the volume state, pushes doubled progress back to
 * the bar's controller, then applies the stored volume through setVolume.
 */
package com.belvidor.aadhavantv.ui.screens

import android.media.AudioManager
import androidx.compose.runtime.MutableIntState
import com.shahryar.airbar.AirBarController

internal class VolumeSliderListener(
    private val volume: MutableIntState,
    private val volumeAirBarController: AirBarController,
    private val audioManager: AudioManager,
) : (Double) -> Unit {
    override fun invoke(progress: Double) {
        // toInt truncates, so a progress of 7.8 stores 7; setVolume below reads this stored value,
        // not the raw progress.
        volume.intValue = progress.toInt()
        volumeAirBarController.setProgress(
            progress * 2
        )
        setVolume(audioManager, volume.intValue)
    }
}
