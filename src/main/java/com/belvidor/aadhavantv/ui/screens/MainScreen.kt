/*
 * Plays the channel held in the shared view model on a local player and also loads it onto a cast
 * player whenever the casting state becomes connected. MainScreen builds the media items and both
 * players, then hands them to MediaContent. MediaContent draws the video with gesture handling, a
 * tap-toggled top bar, brightness and volume side bars, a zoom indicator and a back-press exit
 * dialog. These parts share plain Boolean MutableState flags, which gestures, buttons and
 * AnimatedVisibility all read and write. The two top-level helpers apply volume and brightness
 * values to the system stream and the window. The screen needs sharedViewModel.channel to be set
 * before composition and a context that resolves to an Activity.
 */
package com.belvidor.aadhavantv.ui.screens

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.navigation.NavHostController
import com.github.fengdai.compose.media.MediaState
import com.github.fengdai.compose.media.ResizeMode
import com.github.fengdai.compose.media.ShowBuffering
import com.github.fengdai.compose.media.SurfaceType
import com.github.fengdai.compose.media.rememberMediaState
import com.google.android.gms.cast.framework.CastContext
import com.belvidor.aadhavantv.R
import com.belvidor.aadhavantv.ui.player.rememberManagedExoPlayer
import com.belvidor.aadhavantv.ui.widgets.CustomDialog
import com.belvidor.aadhavantv.utils.ComposableLifecycle
import com.belvidor.aadhavantv.utils.findActivity
import com.belvidor.aadhavantv.viewmodel.MediaRouteViewModel
import com.belvidor.aadhavantv.viewmodel.SharedViewModel
import com.shahryar.airbar.rememberAirBarController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@androidx.annotation.OptIn(UnstableApi::class)
@Composable
fun MainScreen(
    navController: NavHostController,
    sharedViewModel: SharedViewModel
) {

    val context = LocalContext.current

    val player: Player? by rememberManagedExoPlayer()

    // The non-null assertion throws if no channel was selected before navigating here.
    val clickedData = sharedViewModel.channel!!

    // Used only for the cast item. For example, "live/stream.flv" becomes "live/stream.m3u8", and
    // a URL without ".flv" passes through unchanged. The local item below keeps the unmodified
    // URL.
    val url = clickedData.data.url.replace(".flv", ".m3u8")

    val mediaItem = remember {

        MediaItem.fromUri(clickedData.data.url)
    }

    // Keyed on player, so this runs again once the managed player goes from null to an instance,
    // and the item is set and prepared exactly then.
    LaunchedEffect(mediaItem, player) {
        player?.let {
            it.setMediaItem(mediaItem)
            it.prepare()
        }
    }

    // Remembered so that recompositions keep one cast player, the same instance that MediaContent
    // later stops and releases.
    val castPlayer = remember { CastPlayer(CastContext.getSharedInstance(context)) }

    val metadata = remember {
        MediaMetadata.Builder()
            .setTitle(clickedData.data.name)
            .setSubtitle(clickedData.data.description)
            .setArtworkUri(Uri.parse(clickedData.data.image))
            .build()
    }

    // The explicit M3U8 MIME type tells the receiver to treat the rewritten URL as HLS, whatever
    // the URL looks like.
    val castMediaItem = remember {
        MediaItem.Builder()
            .setUri(url)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaMetadata(metadata)
            .build()
    }

    val mediaRouteViewModel: MediaRouteViewModel = viewModel(factory = MediaRouteViewModel.Factory(context))
    // observeAsState starts as null until the LiveData emits, so "not connected" covers null as
    // well as every other state.
    val castingState by mediaRouteViewModel.castingStateLiveData.observeAsState()

    // Runs on each change of casting state, so every transition into CONNECTED loads and prepares
    // the cast item again.
    LaunchedEffect(castingState) {
        Log.d("CastState", "Casting State: $castingState")
        if (castingState == MediaRouteViewModel.CastingState.CONNECTED) {
            castPlayer.setMediaItem(castMediaItem)
            castPlayer.prepare()
        }
    }

    val mediaState = rememberMediaState(player)

    // The lambda reads castingState through its State delegate, so the remembered movable content
    // still sees the current value without being rebuilt.
    val mediaContent = remember {
        movableContentOf { modifier: Modifier ->
            MediaContent(
                state = mediaState,
                modifier = modifier,
                sharedViewModel = sharedViewModel,
                player = castPlayer,
                castingState = castingState
            )
        }
    }

    Box(Modifier.fillMaxSize()) {
        mediaContent(Modifier.fillMaxSize())
    }
}

@androidx.annotation.OptIn(UnstableApi::class)
@Composable
private fun MediaContent(
    state: MediaState,
    modifier: Modifier = Modifier,
    sharedViewModel: SharedViewModel,
    player: CastPlayer,
    castingState: MediaRouteViewModel.CastingState? = null
) {

    val context = LocalContext.current
    // Throws if the composition context does not wrap an Activity; the window, back dispatcher and
    // finish calls below all depend on it.
    val activity = context.findActivity()!!

    ConstraintLayout(modifier.fillMaxSize()) {

        val (tvMediaContent, brightnessBar, volumeBar, zoomIndicator) = createRefs()

        val topBarState = remember {
            mutableStateOf(false)
        }

        // Keeps the display awake only between resume and pause, so the flag is not left on while
        // the screen is in the background.
        ComposableLifecycle { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                Lifecycle.Event.ON_RESUME -> {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                else -> {

                }
            }
        }

        ComposableLifecycle(onEvent = PipLifecycleObserver(activity))

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Works on a 0 to 30 scale that setScreenBrightness divides by 30, so the starting value
        // 15 gives a window brightness of 0.5.
        val brightnessVal = remember {
            mutableIntStateOf(15)
        }

        // Read once when first remembered; the double-tap handler reads it again from AudioManager
        // before showing the volume bar.
        val volume = remember { mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }

        val brightnessAirBarState = remember {
            mutableStateOf(false)
        }

        val brightnessAirBar = rememberAirBarController(brightnessVal.intValue, 0f, false, true)

        val volumeAirBarState = remember {
            mutableStateOf(false)
        }

        // The stream volume is doubled for the bar, so a stream volume of 7 starts the bar at 14.
        val volumeAirBar = rememberAirBarController(volume.intValue * 2, 0f, false, true)

        val zoomAirBarState = remember {
            mutableStateOf(false)
        }

        val isLocked = remember { mutableStateOf(false) }

        val imageState = remember {
            mutableStateOf(false)
        }

        // Briefly shows the resize mode indicator whenever zoom is toggled
        LaunchedEffect(key1 = zoomAirBarState.value) {

            imageState.value = true

            delay(1000)

            imageState.value = false

        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(tvMediaContent) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        ) {

            val interactionSource = remember {
                MutableInteractionSource()
            }

            val scope = rememberCoroutineScope()

            // Any new press on the player hides the side bars
            LaunchedEffect(key1 = interactionSource) {
                interactionSource.interactions.collect { interaction ->
                    if (interaction is PressInteraction.Press) {
                        // Setting these flags hides both side bars on any press, including a press
                        // that begins a double tap.
                        scope.launch {
                            brightnessAirBarState.value = false
                            volumeAirBarState.value = false
                        }
                    }
                }
            }

            // A second collector on the same interaction source, so each press is seen by both
            // coroutines.
            LaunchedEffect(interactionSource) { ScrubInteractionsCollector(interactionSource, scope, brightnessAirBarState, volumeAirBarState).execute() }

            com.github.fengdai.compose.media.Media(
                state,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) { mediaContentDragGestures(scope, interactionSource, isLocked, brightnessAirBar, activity, audioManager, volume, volumeAirBar, brightnessAirBarState, volumeAirBarState, brightnessVal) }
                    .pointerInput(Unit) {
                        // Tap gestures are layered after the drag handler on the same surface, so
                        // both can react to the same pointer stream.
                        detectTapGestures(
                            onPress = { offset ->
                                val press = PressInteraction.Press(offset)
                                scope.launch { interactionSource.emit(press) }
                                tryAwaitRelease()
                                scope.launch { interactionSource.emit(PressInteraction.Release(press)) }
                            },
                            onTap = {
                                topBarState.value = !topBarState.value
                            },
                            onDoubleTap = { offset ->
                                // Left half controls brightness, right half controls volume
                                if (offset.x < size.width / 2) {
                                    volumeAirBarState.value = false
                                    brightnessAirBarState.value = true
                                } else {
                                    // Refreshes from the system so the bar reflects volume changes
                                    // made outside this screen.
                                    volume.intValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                    brightnessAirBarState.value = false
                                    volumeAirBarState.value = true
                                }
                            }
                        )
                    },
                surfaceType = SurfaceType.SurfaceView,
                resizeMode = if (zoomAirBarState.value) ResizeMode.Zoom else ResizeMode.Fill,
                showBuffering = ShowBuffering.Always,
                buffering = {
                },
                controller = {
                  Column {
                    // The controller slot draws over the video. The top bar and the media state
                    // content are stacked in one Column.
                    if (topBarState.value) {
                        // This top bar appears only while topBarState is toggled on by a single
                        // tap on the player.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = sharedViewModel.channel?.data?.name.orEmpty(),
                                color = Color.White
                            )
                            Row {
                                TextButton(onClick = { brightnessAirBarState.value = !brightnessAirBarState.value }) {
                                    Text("Brightness")
                                }
                                TextButton(onClick = { volumeAirBarState.value = !volumeAirBarState.value }) {
                                    Text("Volume")
                                }
                                TextButton(onClick = { zoomAirBarState.value = !zoomAirBarState.value }) {
                                    Text("Zoom")
                                }
                            }
                        }
                    }
                    MediaStateContent(state, isLocked, sharedViewModel, brightnessAirBarState, volumeAirBarState, zoomAirBarState)
                  }
                }
            )
        }

        // Pinned to the left edge and vertically centered. The offset lambda returns the full
        // width, so the bar enters shifted one width right over 500 ms linear and leaves the same
        // way with the default timing.
        AnimatedVisibility(
            visible = brightnessAirBarState.value,
            modifier = Modifier
                .constrainAs(brightnessBar) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .height(200.dp),
            enter = slideInHorizontally(animationSpec = tween(500, 0, LinearEasing)) {
                it
            },
            exit = slideOutHorizontally() {
                it
            }
        ){

            AirBarContent(brightnessAirBar, activity, brightnessVal) { Text("☀") }

        }

        // The same slide as the brightness bar, but pinned to the right edge, so the full-width
        // offset starts and ends it outside the screen.
        AnimatedVisibility(
            visible = volumeAirBarState.value,
            modifier = Modifier
                .constrainAs(volumeBar) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .height(200.dp),
            enter = slideInHorizontally(animationSpec = tween(500, 0, LinearEasing)) {
                it
            },
            exit = slideOutHorizontally() {
                it
            }
        ){

            VolumeAirBar(volumeAirBar, volume, audioManager) { Text("Vol") }

        }

        // Fades a centered label in and out while imageState is set by the one-second effect
        // above.
        AnimatedVisibility(
            visible = imageState.value,
            modifier = Modifier
                .constrainAs(zoomIndicator) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Text(
                text = if (zoomAirBarState.value) "Zoom" else "Fill",
                color = Color.White
            )
        }

    }

    val backPressedDispatcher = activity.onBackPressedDispatcher

    // Set only by the back-press callback; dismissing the dialog, or "No" when not casting, clears
    // it.
    val exitDialogState = remember {
        mutableStateOf(false)
    }

    val painter = painterResource(id = R.mipmap.ic_launcher)

    if (exitDialogState.value) {
        CustomDialog(
            negativeButtonText = if (castingState == MediaRouteViewModel.CastingState.CONNECTED) "Exit" else "No",
            positiveButtonText = if (castingState == MediaRouteViewModel.CastingState.CONNECTED) "Stop Casting" else "Yes",
            onDismissRequest = {
                exitDialogState.value = false
            },
            onConfirmation = {
                if (castingState == MediaRouteViewModel.CastingState.CONNECTED) {
                    // Stops and releases the cast player before finishing, which ends remote
                    // playback along with the activity.
                    player.stop()
                    player.release()
                }
                activity.finish()
            },
            dialogTitle = if (castingState == MediaRouteViewModel.CastingState.CONNECTED) "Casting" else "Exit",
            dialogText = if (castingState == MediaRouteViewModel.CastingState.CONNECTED) "Stop casting before exiting?" else "Are you sure you want to exit?",
            dialogIcon = painter,
            // While casting, "Exit" finishes the activity and leaves the remote playback running.
            onNegativeClick = { if (castingState == MediaRouteViewModel.CastingState.CONNECTED) activity.finish() else exitDialogState.value = false }
        )
    }

    // Remembered so the same callback instance that was added is the one removed on dispose.
    val cb = remember {
        // Created enabled, so while registered it takes every back press and the activity never
        // closes on back without the dialog.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitDialogState.value = true
            }
        }
    }

    // Keyed on the dispatcher. Disposing removes the callback, so a left screen no longer
    // intercepts back.
    DisposableEffect(key1 = backPressedDispatcher) {
        backPressedDispatcher.addCallback(cb)

        onDispose {
            cb.remove()
        }
    }

}

fun setVolume(audioManager: AudioManager, volumeVal: Int) {
    // Flag 0 sets the stream volume without asking the system to show its volume panel.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeVal, 0)
}

fun setScreenBrightness(activity: Activity, brightness: Int) {
    val lp = activity.window.attributes
    val divisor = 30f
    // Maps 0 to 30 onto the window's 0 to 1 brightness range. For example, 15 gives 0.5 and 30
    // gives 1.0.
    lp.screenBrightness = brightness * (1 / divisor)
    // Assigning the attributes back is what makes the window apply the changed brightness;
    // changing lp alone has no effect.
    activity.window.attributes = lp
}
