// Stand-in for the AirBar library (not served): a controller and a slider bar as this app calls
// them, written from its call sites on Compose foundation.
package com.shahryar.airbar

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** The bar's top value: a full bar shows this progress. */
private const val MAX_PROGRESS = 30.0

/** Progress of an [AirBar], 0..30 (a bar shows values above 30 as full). */
class AirBarController internal constructor(
    progress: Double,
    internal val minProgress: Float,
    internal val isHorizontal: Boolean,
    internal val enabled: Boolean,
) {
    var progress by mutableDoubleStateOf(progress)

    /** Same as assigning [progress] (JVM name changed: the property's setter is setProgress). */
    @JvmName("updateProgress")
    fun setProgress(value: Double) {
        progress = value
    }
}

/**
 * [progress]: the starting progress (read once, like remember's initial value); [minProgress]:
 * the lowest progress a touch can set; [isHorizontal]: false for a bar filled bottom to top,
 * true for left to right; [enabled]: whether touches move the bar. A new controller (from
 * [progress]) is made if one of the last three changes.
 */
@Composable
fun rememberAirBarController(progress: Number, minProgress: Float, isHorizontal: Boolean, enabled: Boolean): AirBarController =
    remember(minProgress, isHorizontal, enabled) { AirBarController(progress.toDouble(), minProgress, isHorizontal, enabled) }

/**
 * A 60 dp bar (filling the length it is given) of [backgroundColor], filled to progress / 30 with
 * [fillColorGradient], [icon] at the low end. A press or drag sets the progress from the finger's
 * place (minProgress..30) and reports it to [onSliderPositionChanged].
 */
@Composable
fun AirBar(
    controller: AirBarController,
    modifier: Modifier = Modifier,
    fillColorGradient: List<Color> = listOf(Color(0xFFE91E63), Color(0xFF7B1FA2)),
    backgroundColor: Color = Color(0x66FFFFFF),
    icon: (@Composable () -> Unit)? = null,
    onSliderPositionChanged: (Double) -> Unit = {},
) {
    val onChanged by rememberUpdatedState(onSliderPositionChanged)
    val horizontal = controller.isHorizontal
    Box(
        modifier
            .then(if (horizontal) Modifier.height(60.dp).fillMaxWidth() else Modifier.width(60.dp).fillMaxHeight())
            .background(backgroundColor)
            .drawBehind {
                val f = (controller.progress / MAX_PROGRESS).coerceIn(0.0, 1.0).toFloat()
                if (horizontal) {
                    drawRect(Brush.horizontalGradient(fillColorGradient), size = Size(size.width * f, size.height))
                } else {
                    val top = size.height * (1 - f)
                    drawRect(Brush.verticalGradient(fillColorGradient, top, size.height), Offset(0f, top), Size(size.width, size.height - top))
                }
            }
            .pointerInput(controller) {
                if (!controller.enabled) return@pointerInput
                awaitEachGesture {
                    var change = awaitFirstDown()
                    while (change.pressed) {
                        change.consume()
                        val f = if (horizontal) change.position.x / size.width else 1 - change.position.y / size.height
                        val value = (f * MAX_PROGRESS).coerceIn(controller.minProgress.toDouble(), MAX_PROGRESS)
                        controller.progress = value
                        onChanged(value)
                        change = awaitPointerEvent().changes.firstOrNull { it.id == change.id } ?: break
                    }
                }
            },
        contentAlignment = if (horizontal) Alignment.CenterStart else Alignment.BottomCenter,
    ) {
        if (icon != null) Box(Modifier.padding(12.dp)) { icon() }
    }
}
