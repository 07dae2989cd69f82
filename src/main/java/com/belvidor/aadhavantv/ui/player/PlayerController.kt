/*
 * Crossfades the player controls in and out with the media state's controller flag, and reports
 * that visibility to the caller. Either state hides the status and navigation bars. While the
 * controls are shown, an intro showcase wraps them until it is marked seen. After that, a 5-second
 * timer hides the controls. The controls receive a suppress flag to pause the timer and a key
 * whose change restarts it.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.github.fengdai.compose.media.MediaState
import com.github.fengdai.compose.media.rememberControllerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvidor.aadhavantv.utils.PreferencesManager
import com.micoder.showcase.IntroShowCaseScaffold
import kotlinx.coroutines.delay

@Composable
fun PlayerController(
  mediaState: MediaState,
  modifier: Modifier = Modifier,
  isLocked: MutableState<Boolean> = remember { mutableStateOf(false) },
  name: String,
  onControllerVisible: (Boolean) -> Unit,
  isZoomedIn: MutableState<Boolean> = remember { mutableStateOf(false) },
  allowCast: Boolean = false
) {
  val context = LocalContext.current
  val manager = remember { PreferencesManager(context) }
  // This runs on every recomposition, not only on change, so the callback gets repeated identical
  // values.
  if (mediaState.isControllerShowing) {
    onControllerVisible(true)
  } else {
    onControllerVisible(false)
  }
  Crossfade(
    targetState = mediaState.isControllerShowing, modifier = modifier,
    label = ""
  ) { showing ->
    val systemUiController = rememberSystemUiController()
    SideEffect {
      systemUiController.isStatusBarVisible = false
      systemUiController.isNavigationBarVisible = false
    }
    if (showing) {
      val controllerState = rememberControllerState(mediaState)
      val suppressTimeoutHide = remember { mutableStateOf(false) }
      // The timer runs only if the media state does not require indefinite display and the
      // controls have not suppressed it.
      val shouldHide =
        !mediaState.shouldShowControllerIndefinitely && !suppressTimeoutHide.value
      // Changing this value restarts the effect below, so the 5-second countdown begins again.
      val timeoutResetKey = remember { mutableStateOf(0) }
      // Auto-hide the controls after a timeout once the intro showcase has been seen
      LaunchedEffect(shouldHide, timeoutResetKey.value) {
        // Defaults to true, so no timer hides the controls before the showcase is saved as seen.
        if (shouldHide && !manager.getBoolean("isFirstTime", true)) {
          delay(5000)
          mediaState.isControllerShowing = false
        }
      }
      IntroShowCaseScaffold(
        manager.getBoolean("isFirstTime", true),
        {
          // Saving the flag first lets the next showing start the auto-hide timer.
          manager.saveBoolean("isFirstTime", false)
          mediaState.isControllerShowing = false
        },
        modifier = Modifier.background(Color(0x98000000))
      ) {
        PlayerControls(
          mediaState,
          isLocked,
          allowCast,
          context,
          isZoomedIn,
          controllerState,
          suppressTimeoutHide,
          name,
          timeoutResetKey
        )
      }

    }
  }
}
