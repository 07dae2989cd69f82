// Stand-in for the compose-media library (not served for Media3): the members this app calls,
// written from its call sites, on Compose foundation/ui and androidx.media3.common.Player.
package com.github.fengdai.compose.media

import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

enum class SurfaceType { None, SurfaceView, TextureView }

/**
 * This stub has only Fit, Fill and Zoom, unlike the library's ResizeMode, which also has
 * FixedWidth and FixedHeight to keep the given width or height and size the other side from the
 * video's aspect ratio.
 */
enum class ResizeMode { Fit, Fill, Zoom }

enum class ShowBuffering { Never, WhenPlaying, Always }

/** The player's state as Compose state, kept up to date by a [Player.Listener]. */
class MediaState internal constructor() {
    var player by mutableStateOf<Player?>(null)
        private set

    /** Starts false; [Media] toggles it on a tap on the video. */
    var isControllerShowing by mutableStateOf(false)

    /** True while there is nothing to wait for: no player, idle or ended, or paused (playWhenReady false). */
    val shouldShowControllerIndefinitely: Boolean
        get() = player == null || playbackState == Player.STATE_IDLE ||
            playbackState == Player.STATE_ENDED || !playWhenReady

    internal var playbackState by mutableIntStateOf(Player.STATE_IDLE)
    internal var playWhenReady by mutableStateOf(false)
    internal var videoSize by mutableStateOf(VideoSize.UNKNOWN)
    internal var durationMs by mutableLongStateOf(0L)

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = sync()
    }

    internal fun attach(newPlayer: Player?) {
        player?.removeListener(listener)
        player = newPlayer
        newPlayer?.addListener(listener)
        sync()
    }

    private fun sync() {
        val p = player
        playbackState = p?.playbackState ?: Player.STATE_IDLE
        playWhenReady = p?.playWhenReady ?: false
        videoSize = p?.videoSize ?: VideoSize.UNKNOWN
        durationMs = p?.duration?.coerceAtLeast(0L) ?: 0L // C.TIME_UNSET (live, unknown) gives 0
    }
}

/** One [MediaState] for the composition; it follows whichever [player] is passed. */
@Composable
fun rememberMediaState(player: Player?): MediaState {
    val state = remember { MediaState() }
    DisposableEffect(player) {
        state.attach(player)
        onDispose { state.attach(null) }
    }
    return state
}

/**
 * The video sized per [resizeMode], [buffering] while buffering, [controller] above. A tap (within
 * touch slop and long-press timeout, unconsumed by the content above) toggles isControllerShowing
 * once the double-tap timeout passes with no second press, as detectTapGestures' onTap; the taps of
 * a double tap toggle nothing. Events are only observed, never consumed, so [modifier]'s own
 * detectors still get them.
 */
@Composable
fun Media(
    state: MediaState,
    modifier: Modifier = Modifier,
    surfaceType: SurfaceType = SurfaceType.SurfaceView,
    resizeMode: ResizeMode = ResizeMode.Fit,
    showBuffering: ShowBuffering = ShowBuffering.Never,
    buffering: (@Composable () -> Unit)? = null,
    controller: (@Composable () -> Unit)? = null,
) {
    Box(modifier.pointerInput(state) {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            val slop = viewConfiguration.touchSlop
            val tapped = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                var change: PointerInputChange?
                do {
                    change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
                } while (change != null && change.pressed && (change.position - down.position).getDistance() <= slop)
                change != null && !change.pressed && !change.isConsumed && (change.position - down.position).getDistance() <= slop
            }
            if (tapped == true && withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { awaitFirstDown(requireUnconsumed = false) } == null) {
                state.isControllerShowing = !state.isControllerShowing
            }
        }
    }) {
        if (surfaceType != SurfaceType.None) key(surfaceType) {
            val player = state.player
            var view by remember { mutableStateOf<View?>(null) }
            val size = state.videoSize
            val aspect = if (size.width > 0 && size.height > 0) size.width * size.pixelWidthHeightRatio / size.height else 0f
            AndroidView(
                factory = { (if (surfaceType == SurfaceType.TextureView) TextureView(it) else SurfaceView(it)).also { v -> view = v } },
                modifier = Modifier.clipToBounds().layout { measurable, constraints ->
                    val w = constraints.maxWidth
                    val h = constraints.maxHeight
                    var vw = w
                    var vh = h
                    if (aspect > 0f && resizeMode != ResizeMode.Fill) {
                        val scale = if (resizeMode == ResizeMode.Zoom) max(w / aspect, h.toFloat()) else min(w / aspect, h.toFloat())
                        vh = scale.roundToInt()
                        vw = (scale * aspect).roundToInt()
                    }
                    val placeable = measurable.measure(Constraints.fixed(vw, vh))
                    layout(w, h) { placeable.place((w - vw) / 2, (h - vh) / 2) }
                },
            )
            DisposableEffect(player, view) {
                val v = view
                if (v is SurfaceView) player?.setVideoSurfaceView(v)
                if (v is TextureView) player?.setVideoTextureView(v)
                onDispose {
                    if (v is SurfaceView) player?.clearVideoSurfaceView(v)
                    if (v is TextureView) player?.clearVideoTextureView(v)
                }
            }
        }
        if (buffering != null && state.playbackState == Player.STATE_BUFFERING &&
            (showBuffering == ShowBuffering.Always || showBuffering == ShowBuffering.WhenPlaying && state.playWhenReady)
        ) {
            Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) { buffering() }
        }
        if (controller != null) Box(Modifier.matchParentSize()) { controller() }
    }
}

/** Play state and duration follow MediaState's listener; positions refresh on [triggerPositionUpdate]. */
class ControllerState internal constructor(private val mediaState: MediaState) {
    /** True while the player means to play (playWhenReady) and is neither idle nor ended. */
    val showPause: Boolean
        get() = mediaState.playWhenReady &&
            mediaState.playbackState != Player.STATE_IDLE && mediaState.playbackState != Player.STATE_ENDED

    val durationMs: Long get() = mediaState.durationMs
    var positionMs by mutableLongStateOf(0L)
        private set
    var bufferedPositionMs by mutableLongStateOf(0L)
        private set

    init {
        triggerPositionUpdate()
    }

    fun playOrPause() {
        val player = mediaState.player ?: return
        if (showPause) return player.pause()
        if (player.playbackState == Player.STATE_IDLE) player.prepare()
        if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
        player.play()
    }

    fun seekTo(positionMs: Long) {
        mediaState.player?.seekTo(positionMs)
        triggerPositionUpdate()
    }

    fun triggerPositionUpdate() {
        positionMs = mediaState.player?.currentPosition ?: 0L
        bufferedPositionMs = mediaState.player?.bufferedPosition ?: 0L
    }
}

@Composable
fun rememberControllerState(state: MediaState): ControllerState = remember(state) { ControllerState(state) }

/**
 * [progress] inside [contentPadding], [scrubber] at the shown position. A press or drag reports the
 * position under the finger to [onScrubStart] as it moves and to [onScrubStop] on release, showing
 * it meanwhile; inert while [durationMs] <= 0 (live). progress(current, shown, buffered).
 */
@Composable
fun TimeBar(
    durationMs: Long,
    positionMs: Long,
    bufferedPositionMs: Long,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    scrubberCenterAsAnchor: Boolean = false,
    onScrubStart: ((Long) -> Unit)? = null,
    onScrubStop: ((Long) -> Unit)? = null,
    progress: @Composable (current: Long, scrubbed: Long, buffered: Long) -> Unit,
    scrubber: @Composable (enabled: Boolean, scrubbing: Boolean) -> Unit,
) {
    var scrubPosition by remember { mutableStateOf<Long?>(null) }
    val duration by rememberUpdatedState(durationMs)
    val start by rememberUpdatedState(onScrubStart)
    val stop by rememberUpdatedState(onScrubStop)
    val direction = LocalLayoutDirection.current
    val (left, right) = with(LocalDensity.current) {
        contentPadding.calculateLeftPadding(direction).toPx() to contentPadding.calculateRightPadding(direction).toPx()
    }
    val shown = scrubPosition ?: positionMs
    val fraction = if (durationMs > 0) (shown.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
    Box(
        modifier
            .pointerInput(left, right) {
                awaitEachGesture {
                    val down = awaitFirstDown()
                    if (duration <= 0) return@awaitEachGesture
                    fun at(x: Float) = ((x - left) / (size.width - left - right)).coerceIn(0f, 1f).times(duration).toLong()
                    var position = at(down.position.x)
                    down.consume()
                    while (true) {
                        scrubPosition = position
                        start?.invoke(position)
                        val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                        change.consume()
                        if (!change.pressed) break
                        position = at(change.position.x)
                    }
                    scrubPosition = null
                    stop?.invoke(position)
                }
            }
            .padding(contentPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        progress(positionMs, shown, bufferedPositionMs)
        Box(Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val width = constraints.maxWidth
            val x = if (scrubberCenterAsAnchor) fraction * width - placeable.width / 2f else fraction * (width - placeable.width)
            layout(width, placeable.height) { placeable.place(x.toInt(), 0) }
        }) { scrubber(durationMs > 0, scrubPosition != null) }
    }
}
