// Stand-in for the intro showcase library (not served): scaffold, target modifier and style as
// this app calls them, written from its call sites on Compose foundation.
package com.micoder.showcase

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

data class ShowcaseStyle(val backgroundColor: Color, val backgroundAlpha: Float, val targetCircleColor: Color) {
    companion object {
        val default = ShowcaseStyle(Color.Black, 0.9f, Color.White)
    }
}

internal class ShowcaseTarget(val bounds: Rect, val style: ShowcaseStyle, val content: @Composable () -> Unit)

class IntroShowCaseScope internal constructor() {
    internal val targets = mutableStateMapOf<Int, ShowcaseTarget>()

    /** Registers this element (its bounds, [style] and explaining [content]) as step [index]; unregistered when it leaves. */
    fun Modifier.introShowCaseTarget(index: Int, style: ShowcaseStyle = ShowcaseStyle.default, content: @Composable () -> Unit): Modifier =
        composed {
            DisposableEffect(index) { onDispose { targets.remove(index) } }
            onGloballyPositioned {
                val bounds = it.boundsInRoot()
                if (targets[index]?.bounds != bounds) targets[index] = ShowcaseTarget(bounds, style, content)
            }
        }
}

/**
 * [content] with, while [showIntroShowCase], an overlay over it that highlights the registered
 * targets one at a time in index order: the style's background, a hole ringed in the target
 * circle colour around the target, and the target's content beside it. A tap moves on; after the
 * last target [onShowCaseCompleted] is called. With no target registered nothing is drawn (and
 * nothing is completed); the content is usable whenever the overlay is not shown.
 */
@Composable
fun IntroShowCaseScaffold(
    showIntroShowCase: Boolean,
    onShowCaseCompleted: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable IntroShowCaseScope.() -> Unit,
) {
    val scope = remember { IntroShowCaseScope() }
    val onCompleted by rememberUpdatedState(onShowCaseCompleted)
    var step by remember { mutableIntStateOf(0) }
    var origin by remember { mutableStateOf(Offset.Zero) }
    Box(modifier.onGloballyPositioned { origin = it.positionInRoot() }) {
        scope.content()
        val target = scope.targets.keys.sorted().getOrNull(step)?.let { scope.targets[it] }
        if (showIntroShowCase && target != null) {
            val r = target.bounds.translate(-origin)
            val radius = r.maxDimension * 0.75f
            val look = target.style
            Box(
                Modifier
                    .matchParentSize()
                    .pointerInput(Unit) {
                        detectTapGestures {
                            if (++step >= scope.targets.size) onCompleted()
                        }
                    }
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawBehind {
                        drawRect(look.backgroundColor.copy(alpha = look.backgroundAlpha))
                        drawCircle(Color.Transparent, radius, r.center, blendMode = BlendMode.Clear)
                        drawCircle(look.targetCircleColor, radius, r.center, style = Stroke(4.dp.toPx()))
                    },
            ) {
                Box(Modifier.layout { measurable, constraints ->
                    val p = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val x = (r.center.x - p.width / 2).coerceIn(0f, (constraints.maxWidth - p.width).coerceAtLeast(0).toFloat())
                    val y = if (r.center.y < constraints.maxHeight / 2) r.center.y + radius else r.center.y - radius - p.height
                    layout(constraints.maxWidth, constraints.maxHeight) { p.place(x.roundToInt(), y.roundToInt()) }
                }) { target.content() }
            }
        }
    }
}
