/*
 * Turns drag events into brightness or music-volume steps of one. A step happens only if the event
 * lands away from the screen edges, moves mostly vertically by more than 10 px, and isLocked is
 * false; the left half drives brightness and the right half drives volume. Each step sets the
 * exclusive scrubbing flags, updates the shared counter, moves the matching AirBar and applies the
 * value.
 */
package com.belvidor.aadhavantv.ui.screens

import android.content.res.Resources
import android.media.AudioManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.shahryar.airbar.AirBarController
import kotlin.math.abs

internal class VolumeBrightnessDragHandler(
    val isLocked: MutableState<Boolean>,
    val brightnessAirBarController: AirBarController,
    val activity: ComponentActivity,
    val audioManager: AudioManager,
    val volume: MutableIntState,
    val volumeAirBarController: AirBarController,
    val brightnessScrubbing: MutableState<Boolean>,
    val volumeScrubbing: MutableState<Boolean>,
    val brightness: MutableIntState,
) : (PointerInputChange, Offset) -> Unit {
    override operator fun invoke(change: PointerInputChange, offset: Offset) {
        // The change is marked consumed before any check, so this also holds for edge, horizontal
        // or locked drags.
        change.consume()
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The margin is 100 times the truncated density: a density of 2.75 gives 200 px, and a
        // density below 1 gives no margin.
        val screenThres = Resources.getSystem().displayMetrics.density.toInt() * 100

        // Ignore drags within the margin along the screen edges.
        if (
            change.position.x < screenThres ||
            change.position.y < screenThres ||
            (change.position.x > screenWidth - screenThres) ||
            (change.position.y > screenHeight - screenThres)
        ) {
            return
        }

        // Vertical drags only: left half adjusts brightness, right half adjusts volume.
        if (abs(offset.x) < abs(offset.y) && abs(offset.y) > 10f) {
            if ((change.position.x < (screenWidth / 2).toFloat()) && !isLocked.value) {
                brightnessScrubbing.value = true
                volumeScrubbing.value = false

                val newBrightness = if (offset.y < 0) brightness.intValue + 1 else brightness.intValue - 1

                // A step out of 0..30 is dropped, but the bar and setter still get the current
                // value.
                if (newBrightness in 0..30) {
                    brightness.intValue = newBrightness
                }

                brightnessAirBarController.progress = brightness.intValue.toDouble()
                setScreenBrightness(activity, brightness.intValue)
            } else if (!isLocked.value) {
                volumeScrubbing.value = true
                brightnessScrubbing.value = false

                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val newVolume = if (offset.y < 0) volume.intValue + 1 else volume.intValue - 1

                if (newVolume in 0..maxVolume) {
                    volume.intValue = newVolume
                }

                // Progress is doubled, so a volume of 15 shows as 30.
                volumeAirBarController.progress = volume.intValue.toDouble() * 2
                setVolume(audioManager, volume.intValue)
            }
        }
    }
}
