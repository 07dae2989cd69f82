/*
 * Builds the splash screen as one composable. It observes channel data from ApiViewModel as State,
 * keeps the load and visibility flags in remembered MutableState, and prepares looping Lottie
 * loading and error animations. All of these go to SplashConstraintLayoutContent inside a Scaffold
 * with a gradient background. Orientation is unlocked while the splash is shown and set back to
 * landscape when the composable is disposed.
 */
package com.belvidor.aadhavantv.ui.screens

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvidor.aadhavantv.R
import com.belvidor.aadhavantv.utils.findActivity
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import com.belvidor.aadhavantv.viewmodel.SharedViewModel
import com.belvidor.aadhavantv.ui.theme.md_theme_dark_primary
import com.belvidor.aadhavantv.ui.theme.seed

@Composable
fun SplashScreen(
    model: ApiViewModel = hiltViewModel(),
    navController: NavHostController,
    sharedViewModel: SharedViewModel
) {
    // This scope is bound to the composition, so coroutines launched from it are cancelled when
    // SplashScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // remember keeps one SnackbarHostState across recompositions, and the Scaffold's SnackbarHost
    // shows what is posted to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds null until the LiveData first emits. It is passed down as State, so the value is read
    // inside SplashConstraintLayoutContent.
    val channelData = model.getChannelData.observeAsState()
    val isDataLoaded = remember { mutableStateOf(false) }
    // The screen must be hosted in an Activity; if findActivity returns null, the !! throws a
    // NullPointerException.
    val activity = context.findActivity()!!
    // The splash may follow the device orientation; landscape is restored when it leaves.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    val isLogoVisible = remember { mutableStateOf(false) }
    val isCoverImgVisible = remember { mutableStateOf(false) }
    val isNameVisible = remember { mutableStateOf(false) }
    // The composition's value stays null until the raw resource has been parsed.
    val loadingComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_loading)
    )
    // Both animations are started here unconditionally and loop forever, so each progress keeps
    // advancing whichever one is displayed.
    val progress = animateLottieCompositionAsState(loadingComposition.value, iterations = LottieConstants.IterateForever)
    val errorComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_error)
    )
    val errorProgress = animateLottieCompositionAsState(errorComposition.value, iterations = LottieConstants.IterateForever)
    val isLoadingError = remember { mutableStateOf(false) }

    // Keyed on the context, so onDispose runs when SplashScreen leaves composition or the context
    // changes.
    DisposableEffect(LocalContext.current) {
        onDispose {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    // The Scaffold's paddingValues are applied to the ConstraintLayout so its content is laid out
    // inside the insets the Scaffold reports.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
    ) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(md_theme_dark_primary, seed)
                    )
                )
        ) {
            // isLoadingError, isDataLoaded and the visibility flags are passed as MutableState so
            // SplashConstraintLayoutContent can change them; its intro switches the flags on.
            SplashConstraintLayoutContent(
                scope = this,
                onHelpersChanged = {},
                snackbarHostState = snackbarHostState,
                getChannelData = channelData,
                viewModel = model,
                coroutineScope = coroutineScope,
                navController = navController,
                progress = progress,
                errorProgress = errorProgress,
                isLoadingError = isLoadingError,
                isDataLoaded = isDataLoaded,
                loadingComposition = loadingComposition,
                errorComposition = errorComposition,
                sharedViewModel = sharedViewModel,
                isCoverImgVisible = isCoverImgVisible,
                isLogoVisible = isLogoVisible,
                isNameVisible = isNameVisible
            )()
        }
    }

}
