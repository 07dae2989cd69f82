/*
 * Builds the splash screen inside a ConstraintLayout scope supplied by the caller. It loads the
 * channel's cover and logo images with Coil and shows a Lottie loader while both are still
 * loading. After that it places each element with its own entrance animation, driven by three
 * visibility flags that the caller owns and passes in. A remembered SplashScreenRevealIntro block
 * runs as an effect, and a SplashScreenNavigateToMain block is launched once in the coroutine
 * scope passed in. Every call resets the scope, creates fresh references and reports any change to
 * the helpers through onHelpersChanged at the end.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.belvidor.aadhavantv.model.ChannelModel
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import com.belvidor.aadhavantv.viewmodel.SharedViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the splash screen's ConstraintLayout: a loader while both images are loading,
 * then the animated cover, logo, name, description, loader and bottom gradient.
 */
class SplashScreenConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val getChannelData: State<ChannelModel?>,
    private val loadingComposition: LottieCompositionResult,
    private val progress: LottieAnimationState,
    private val isCoverImgVisible: MutableState<Boolean>,
    private val isLogoVisible: MutableState<Boolean>,
    private val isNameVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val sharedViewModel: SharedViewModel,
    private val viewModel: ApiViewModel,
    private val navController: NavHostController
) {
    /**
     * Declaring this as an operator lets the caller write content() inside its ConstraintLayout
     * block, so a new content object can be built and invoked on each recomposition.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // The helper hash is captured before reset so that the check at the end can tell whether
        // this pass created different helpers than the previous one.
        val helpersHash = scope.helpersHashCode
        // Reset clears the references and helpers left by the previous composition, so createRefs
        // starts from a clean scope and does not keep adding references.
        scope.reset()
        val (coverRef, footerRef, nameRef, logoRef, loaderRef, descriptionRef, gradientRef) = scope.createRefs()
        // Throws if the value is null, so this content needs channel data to be loaded first.
        val channelData = getChannelData.value!!
        val channel = channelData.data
        val context = LocalContext.current
        // Size.ORIGINAL makes Coil decode the full image instead of scaling it to the layout, so
        // the cover keeps its full resolution when filling the screen.
        val coverPainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(channel.cover_img)
                .size(Size.ORIGINAL)
                .build()
        )
        val logoPainter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(channel.image)
                .size(Size.ORIGINAL)
                .build()
        )

        with(scope) {
            // The loader shows only while both painters are Loading. For example, a cover in
            // Success with a logo still Loading already takes the else branch, and an Error state
            // does the same.
            if (coverPainter.state is AsyncImagePainter.State.Loading && logoPainter.state is AsyncImagePainter.State.Loading) {
                val loader = Modifier.constrainAs(loaderRef, SplashScreenConstrainEdgesToParent)
                LottieAnimation(loadingComposition.value, { progress.progress }, loader)
            } else {
                val trigger = remember(isCoverImgVisible, isLogoVisible, isNameVisible) {
                    SplashScreenRevealIntro(isCoverImgVisible, isLogoVisible, isNameVisible)
                }
                // The key is the combined logo-and-cover flag, so the effect restarts whenever
                // that value flips, such as from false to true.
                LaunchedEffect(isLogoVisible.value && isCoverImgVisible.value, trigger)
                val coverModifier = Modifier.constrainAs(coverRef, ConstrainFillParent).fillMaxSize()
                AnimatedVisibility(isCoverImgVisible.value, coverModifier, scaleIn(), content = { with(SplashScreenCoverContent(coverPainter)) { Content() } })

                val logoModifier = Modifier.constrainAs(logoRef, ConstrainFillParentEndLast).height(200.dp).width(300.dp)
                AnimatedVisibility(isLogoVisible.value, logoModifier, slideInHorizontally(tween(1000), MediaNegativeOffset), content = { with(SplashScreenLogoContent(logoPainter)) { Content() } })

                // The constraint lambdas are remembered against their references, so a new lambda
                // is built only when a reference differs from the previous composition.
                val nameModifier = Modifier.constrainAs(nameRef, remember(logoRef) { ConstrainTopToName(logoRef) })
                AnimatedVisibility(isNameVisible.value, nameModifier, slideInHorizontally(tween(1000), MediaPositiveOffset), content = splashScreenTypewriterContent(channel))
                val descriptionModifier = Modifier.constrainAs(descriptionRef, remember(nameRef) { ConstrainTopToName(nameRef) })
                    .fillMaxWidth(0.8f)
                    .basicMarquee()
                AnimatedVisibility(isNameVisible.value, descriptionModifier, slideInHorizontally(tween(1000), MediaNegativeOffsetAlt), content = { with(DescriptionTextContent(channel)) { Content() } })

                // The loader is anchored to the footer and the footer to the gradient, so the
                // bottom elements stack upward from the gradient pinned at the parent's bottom.
                val loaderModifier = Modifier.constrainAs(loaderRef, remember(footerRef) { ConstrainBottomToWatermark(footerRef) })
                AnimatedVisibility(isNameVisible.value, loaderModifier, slideInVertically(tween(1000), Fixed300), content = { with(LottieSplashContent(loadingComposition, progress)) { Content() } })

                val footerModifier = Modifier.constrainAs(footerRef, remember(gradientRef) { ConstrainBottomToContacts(gradientRef) }).fillMaxWidth()
                // The footer fades in with the cover flag, while the other bottom elements wait
                // for the name flag.
                AnimatedVisibility(isCoverImgVisible.value, footerModifier, fadeIn(), content = { with(SplashScreenWatermarkContent) { Content() } })

                val gradientModifier = Modifier.fillMaxWidth().height(60.dp).constrainAs(gradientRef, SplashScreenConstrainBottomStartEnd)
                    .background(Brush.verticalGradient(listOf(Color.Black, Color.White.copy(alpha = 0.1f)), 300.0f, 0.0f))
                AnimatedVisibility(isNameVisible.value, gradientModifier, slideInVertically(tween(1000), ContactsSlideOffset), content = { with(SplashScreenContactsContent(channel)) { Content() } })

                // The job belongs to the coroutine scope passed in rather than to the effect, so
                // leaving this branch does not cancel it; Unit keeps it to one launch while the
                // branch stays composed.
                LaunchedEffect(Unit) { coroutineScope.launch(block = SplashScreenNavigateToMain(sharedViewModel, viewModel, navController)) }
            }
        }
        // The callback fires only when this pass changed the scope's helper hash.
        if (scope.helpersHashCode != helpersHash) {
            onHelpersChanged()
        }
    }
}
