/*
 * Builds the four callbacks that detectDragGestures needs, then hands them over. The start, stop
 * and cancel handlers all get the same dragStart holder and interaction source. The per-move
 * handler gets the lock flag, both AirBar controllers, the activity, the AudioManager, and the
 * volume, brightness and scrubbing states. detectDragGestures suspends until the calling
 * pointer-input coroutine is cancelled, so this only returns when that coroutine ends.
 */
package com.belvidor.aadhavantv.ui.screens

import android.media.AudioManager
import androidx.activity.ComponentActivity
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import com.shahryar.airbar.AirBarController
import kotlinx.coroutines.CoroutineScope

suspend fun PointerInputScope.mediaContentDragGestures(coroutineScope: CoroutineScope, interactionSource: MutableInteractionSource, isLocked: MutableState<Boolean>, brightnessAirBarController: AirBarController, activity: ComponentActivity, audioManager: AudioManager, volume: MutableIntState, volumeAirBarController: AirBarController, brightnessScrubbing: MutableState<Boolean>, volumeScrubbing: MutableState<Boolean>, brightness: MutableIntState){
    // A new holder is created on each call, and all three lifecycle handlers get the same
    // instance. So whatever the start handler writes into it is seen by the stop and cancel
    // handlers.
    val dragStart = mutableStateOf<DragInteraction.Start?>(null)
    val mediaDragStart: (Offset) -> Unit =
        DragStartHandler(coroutineScope, dragStart, interactionSource)
    val mediaDragEnd: () -> Unit =
        DragStopHandler(coroutineScope, dragStart, interactionSource)
    val mediaDragCancel: () -> Unit =
        DragCancelHandler(coroutineScope, dragStart, interactionSource)
    val mediaDrag: (PointerInputChange, Offset) -> Unit = VolumeBrightnessDragHandler(
        isLocked,
        brightnessAirBarController,
        activity,
        audioManager,
        volume,
        volumeAirBarController,
        brightnessScrubbing,
        volumeScrubbing,
        brightness
    )
    // The arguments are positional in the order onDragStart, onDragEnd, onDragCancel, onDrag.
    // Swapping the two () -> Unit handlers would still compile but would send end and cancel
    // events to the wrong handler.
    detectDragGestures(
        mediaDragStart,
        mediaDragEnd,
        mediaDragCancel,
        mediaDrag
    )
}
