/*
 * Draws the video player's overlay controls inside a ConstraintLayoutScope supplied by the caller:
 * back, title, lock, an optional cast button, zoom, play/pause and a time bar. Shared state comes
 * in as MutableState holders owned by the caller (isZoomedIn, isLocked, hideEffectReset,
 * scrubbing). Click handlers pass these holders to action builders and invoke the returned
 * function at once. Position polling starts in a LaunchedEffect, and the time bar reads duration,
 * position and buffered position from controllerState. The cast button is composed only when
 * allowCast is true and casting is reported available.
 */
package com.belvidor.aadhavantv.ui.player

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.fengdai.compose.media.ControllerState
import com.github.fengdai.compose.media.MediaState
import com.github.fengdai.compose.media.TimeBar
import com.belvidor.aadhavantv.R
import com.belvidor.aadhavantv.viewmodel.MediaRouteViewModel
import com.micoder.showcase.IntroShowCaseScope
import com.micoder.showcase.ShowcaseStyle
import com.belvidor.aadhavantv.ui.theme.pink
import com.belvidor.aadhavantv.ui.theme.violet

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PlayerControllerConstraintContent(
    scope: ConstraintLayoutScope,
    introShowCaseScope: IntroShowCaseScope,
    allowCast: Boolean,
    name: String,
    isZoomedIn: MutableState<Boolean>,
    isLocked: MutableState<Boolean>,
    context: Context,
    controllerState: ControllerState,
    mediaState: MediaState,
    hideEffectReset: MutableState<Int>,
    scrubbing: MutableState<Boolean>
) {
    with(scope) {
        // This content recomposes on its own (position updates, cast state), apart from the
        // ConstraintLayout's content: reset so the refs below get the same ids on every pass.
        reset()
        // Seven refs are destructured in a fixed order. castButton is always created, but it is
        // constrained only when the cast image is composed, so later constraints must cope with an
        // unplaced ref.
        val (backButton, titleText, lockButton, castButton, zoomButton, playPauseButton, timeBarRef) = createRefs()


        Image(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(backButton, TopStartConstraint)
                .size(24.dp)
                .clickable(
                    interactionSource = remember {
                        // Remembering the interaction source and passing a null indication makes
                        // the tap area show no ripple. The same pattern repeats for each control
                        // below.
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    // HideControllerAction(mediaState) returns a function, and the trailing ()
                    // calls it on each click.
                    HideControllerAction(mediaState)()
                },
            colorFilter = ColorFilter.tint(Color.White)
        )

        Box(
            Modifier
                .constrainAs(titleText, TitleConstraint(backButton))
                .width(200.dp)
                .height(24.dp)
                .basicMarquee()
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    // Taps on the title are consumed without any action
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = name,
                modifier = Modifier
                    .padding(end = 16.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold, // Optional: make text bold
                letterSpacing = 5.sp, // Optional: increase spacing between letters
                overflow = TextOverflow.Ellipsis, // Show "..." if text overflows
                maxLines = 1 // Limit to a single line
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_unlocked),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(lockButton, TopEndConstraint)
                .size(26.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    // The lock action is built from the shared isLocked holder and then invoked.
                    ToggleLockAction(isLocked)()
                },
            colorFilter = ColorFilter.tint(Color.White)
        )


        if(allowCast){
            // A new factory object is built on every recomposition. viewModel() returns the
            // instance already held by the current ViewModelStoreOwner, so the factory is used
            // only when no such instance exists yet.
            val factory = MediaRouteViewModel.Factory(context)
            val mediaRouteViewModel: MediaRouteViewModel = viewModel(modelClass= MediaRouteViewModel::class.java, factory = factory)
            // observeAsState gives null until the LiveData emits. Null falls to the else branch
            // below and shows the plain cast icon.
            val mediaRouterState by mediaRouteViewModel.castingStateLiveData.observeAsState()

            // This requires the composition's context to be an AppCompatActivity; any other
            // context type makes this cast throw.
            val activity = LocalContext.current as AppCompatActivity
            // Availability is checked again on every recomposition. When it is false, no image is
            // composed and castButton stays unconstrained.
            if(mediaRouteViewModel.isCastingAvailable()){
                Image(
                    painter = when(mediaRouterState){
                        MediaRouteViewModel.CastingState.CONNECTED -> painterResource(id = R.drawable.ic_cast_connected)
                        else -> painterResource(id = R.drawable.ic_cast)
                    },
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = with(introShowCaseScope) {
                        // Index 0 makes the cast button the first target of the intro showcase
                        // sequence.
                        Modifier
                            .constrainAs(castButton, CastButtonConstraint(lockButton))
                            .size(30.dp)
                            .introShowCaseTarget(
                                index = 0,
                                style = ShowcaseStyle.default.copy(
                                    backgroundColor = Color.White,
                                    backgroundAlpha = 0.98f,
                                    targetCircleColor = Color.White
                                ),
                                content = {
                                    Text(text = "Click the cast icon to connect to a device", modifier = Modifier.padding(25.dp))
                                }
                            )
                            .clickable {
                                // The second argument is true only when the observed state is
                                // CONNECTED; null or any other state passes false.
                                mediaRouteViewModel.selectMediaRouteType(
                                    activity,
                                    mediaRouterState == MediaRouteViewModel.CastingState.CONNECTED
                                )
                            }
                    }
                )
            }
        }

        // Reading isZoomedIn.value here makes the icon recompose when zoom toggles: ic_fill is
        // shown while zoomed in, ic_zoom otherwise.
        Image(
            painter = painterResource(id = if(isZoomedIn.value) R.drawable.ic_fill else R.drawable.ic_zoom),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .constrainAs(zoomButton, ZoomButtonConstraints(allowCast, castButton, lockButton))
                .width(28.dp)
                .height(20.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null
                ) {
                    // The zoom toggle and the controller hide share mediaState, and a single tap
                    // runs both through the returned function.
                    ToggleZoomAndHideController(isZoomedIn, mediaState)()
                },
            colorFilter = ColorFilter.tint(Color.White)
        )

        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(playPauseButton, FillParentConstraints),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // controllerState.showPause chooses the icon: pause while it is true, play otherwise.
            Image(
                painter = painterResource(id = if (controllerState.showPause) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        // hideEffectReset is handed to the play/pause action together with
                        // controllerState.
                        PlayOrPauseAction(
                            controllerState = controllerState,
                            hideEffectReset = hideEffectReset
                        )()
                    }
                    .padding(end = 8.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )

        }

        // Keyed on Unit, this loop starts once when this content enters composition and is
        // cancelled when it leaves. It does not restart on recomposition.
        LaunchedEffect(Unit) { positionUpdateLoop(controllerState) }

        // This two-colour list is rebuilt on each recomposition and feeds the horizontal gradient
        // of the track.
        val timeBarColors = listOf(pink, violet)

        TimeBar(
            controllerState.durationMs,
            controllerState.positionMs,
            controllerState.bufferedPositionMs,
            modifier = Modifier
                .systemGestureExclusion()
                .fillMaxWidth()
                .height(56.dp)
                .constrainAs(timeBarRef, BottomBarConstraints),
            contentPadding = PaddingValues(24.dp),
            scrubberCenterAsAnchor = true,
            onScrubStart = ScrubStartListener(scrubbing),
            onScrubStop = ScrubEndListener(controllerState, scrubbing),
            progress = { _, _, _ ->
                // Track drawn with the pink-to-violet gradient
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Brush.horizontalGradient(timeBarColors))
                )
            },
            scrubber = { _, _ ->
                Box(
                    Modifier
                        .size(12.dp)
                        .background(Color.White, CircleShape)
                )
            }
        )
    }
}
