/*
 * Draws a progress bar on a Canvas clipped to rounded corners. The played part is a full-height
 * gradient, and the buffered and remaining parts form a thinner, vertically centred track. Each
 * segment starts at the x where the previous one ended.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val Buffer = Color(0xCCFFFFFF)
private val Background = Color(0x33FFFFFF)

@Composable
private fun RainbowProgressBar(
    rainbowColors: List<Color>,
    played: Float,
    buffered: Float,
) {
    val heightFactor = 0.5f
    val brush = remember { Brush.verticalGradient(rainbowColors) }
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(15.dp)),
    ) {
        val canvasWidth = size.width
        val trackHeight = size.height * heightFactor
        // With a 40 px tall canvas, trackHeight is 20 and the track starts at y = 10, which
        // centres it.
        val topLeft = (size.height - trackHeight) / 2

        // Draw plan
        val xPlan = if (played > 0f) {
            val plan = canvasWidth * played
            val startX = 0f
            // The played rect uses the full canvas height rather than the track band, so it stands
            // taller than the buffer and background.
            drawRect(
                brush = brush,
                topLeft = Offset(x = startX, y = 0f),
                size = size.copy(width = plan - startX),
            )
            plan
        } else {
            0f
        }

        // Buffer is drawn only past the played edge. For example, width 300, played 0.25 and
        // buffered 0.6 give played 0–75, buffer 75–180 and background 180–300.
        val xBuffer = if (buffered > played) {
            val buffer = canvasWidth * buffered
            drawRect(
                color = Buffer,
                topLeft = Offset(x = xPlan, y = topLeft),
                size = size.copy(width = buffer - xPlan, height = trackHeight),
            )
            buffer
        } else {
            xPlan
        }

        // Skipped when buffering reaches the full width, so no zero-width or negative-width rect
        // is drawn.
        if (xBuffer < size.width) {
            drawRect(
                color = Background,
                topLeft = Offset(x = xBuffer, y = topLeft),
                size = size.copy(width = size.width - xBuffer, height = trackHeight),
            )
        }
    }
}
