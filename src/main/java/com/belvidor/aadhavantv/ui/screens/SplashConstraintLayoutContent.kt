/*
 * Draws the body of a splash-screen ConstraintLayout as a callable composable object. It starts
 * the data load once, then shows a loading animation, or an error animation with a retry button,
 * and adds a nested layout once data is loaded. All flags and view models come in through the
 * constructor, so the caller owns the state behind each branch. Each pass resets the scope before
 * placing children and tells the caller if the scope's helpers changed.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.belvidor.aadhavantv.model.ChannelModel
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import com.belvidor.aadhavantv.viewmodel.SharedViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable lambda type, so an instance can be passed as a content block or called
 * with ().
 */
internal class SplashConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: ApiViewModel,
    private val isLoadingError: MutableState<Boolean>,
    private val loadingComposition: LottieCompositionResult,
    private val progress: LottieAnimationState,
    private val errorComposition: LottieCompositionResult,
    private val errorProgress: LottieAnimationState,
    private val isDataLoaded: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val getChannelData: State<ChannelModel?>,
    private val isCoverImgVisible: MutableState<Boolean>,
    private val isLogoVisible: MutableState<Boolean>,
    private val isNameVisible: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The hash is read before reset so that the end of invoke can tell whether this pass
        // changed the scope's helpers.
        val contentHash = scope.helpersHashCode
        // Clears constraints from the previous pass so the refs created below start fresh.
        scope.reset()


        // All three refs are created on every pass, even when the current branch does not use
        // them, because the button's constraints refer to both animation refs.
        val (lottieRef, errorLottieRef, buttonRef) = scope.createRefs()

        // Keyed on snackbarHostState, the load runs when this content enters composition and
        // restarts only if a different host state is passed, not on every recomposition.
        LaunchedEffect(snackbarHostState) {
            splashScreenLoadData(
                viewModel = viewModel,
                isDataLoaded = isDataLoaded,
                isLoadingError = isLoadingError,
                snackbarHostState = snackbarHostState
            )
        }

        // isLoading turns true only once a body is stored, so the loading animation shows while the
        // request runs; the error branch wins whenever isLoadingError is set.
        if (!viewModel.isLoading.value && !isLoadingError.value) {
            // When isLoading is true and no error is set, neither this animation nor the error
            // views are drawn.
            LottieAnimation(
                composition = loadingComposition.value,
                progress = { progress.progress }, // Bind progress state
                modifier = with(scope) {
                    Modifier.constrainAs(lottieRef) {
                        SplashScreenConstrainEdgesToParent(this)
                    }
                }
            )
        } else if (isLoadingError.value) {
            // Show error Lottie animation
            LottieAnimation(
                composition = errorComposition.value,
                progress = { errorProgress.progress },
                modifier = with(scope) {
                    // Size comes before constrainAs, so the error animation stays a fixed 300 dp
                    // square.
                    Modifier
                        .size(300.dp)
                        .constrainAs(errorLottieRef) {
                            SplashScreenConstrainEdgesToParentAlt(this)
                        }
                }
            )

            // Each click builds a new retry launcher from the shared coroutine scope and state,
            // then invokes it at once.
            Button(
                onClick = {
                    SplashScreenRetryLauncher(
                        scope = coroutineScope,
                        isLoadingError = isLoadingError,
                        viewModel = viewModel,
                        isDataLoaded = isDataLoaded,
                        snackbarHostState = snackbarHostState
                    )()
                },
                modifier = with(scope) {
                    Modifier.constrainAs(buttonRef) {
                        SplashScreenConstrainErrorAndProgress(errorLottieRef, lottieRef)(this)
                    }
                }
            )
            {
                SplashButtonLabel()
            }
        }

        // Drawn in its own full-size layout, independent of the branches above, so it can appear
        // alongside the error views if both flags are set.
        if (isDataLoaded.value) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // The inner content gets a no-op onHelpersChanged, so its helper changes never
                // reach this object's caller.
                SplashScreenConstraintLayoutContent(
                    scope = this,
                    onHelpersChanged = {},
                    getChannelData = getChannelData,
                    loadingComposition = loadingComposition,
                    progress = progress,
                    isCoverImgVisible = isCoverImgVisible,
                    isLogoVisible = isLogoVisible,
                    isNameVisible = isNameVisible,
                    coroutineScope = coroutineScope,
                    sharedViewModel = sharedViewModel,
                    viewModel = viewModel,
                    navController = navController
                )()
            }
        }

        // The callback fires only when the hash differs, so the caller is not notified on every
        // recomposition.
        if (scope.helpersHashCode != contentHash) {
            onHelpersChanged()
        }
    }
}
