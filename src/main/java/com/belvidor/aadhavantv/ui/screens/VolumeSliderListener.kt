package com.belvidor.aadhavantv.ui.screens

import android.media.AudioManager
import com.shahryar.airbar.AirBarController
import kotlin.jvm.internal.Ref

internal class VolumeSliderListener(
    private val volume: Ref.IntRef,
    private val volumeAirBarController: AirBarController,
    private val audioManager: AudioManager,
) : (Double) -> Unit {
    override fun invoke(widthDp: Double) {
        // Truncates toward zero, so 12.7 sets volume 12 while the bar's progress becomes 25.4.
        volume.element = widthDp.toInt()
        volumeAirBarController.setProgress(
            widthDp * 2
        )
        setVolume(audioManager, volume.element)
    }
}
