package com.belvidor.aadhavantv.ui.screens

import androidx.navigation.NavHostController
import com.belvidor.aadhavantv.navgraph.MainScreenRoutes
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import com.belvidor.aadhavantv.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Puts the loaded channel on sharedViewModel and moves to MainScreen, popping the splash. The
 * caller launches it on every recomposition, so only the first run that finds the splash still on
 * top navigates; the others do nothing.
 */
internal class SplashScreenNavigateToMain(
    private val sharedViewModel: SharedViewModel,
    private val viewModel: ApiViewModel,
    private val navController: NavHostController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 8 s lets the intro play: the name is switched on about 2.5 s in (SplashScreenRevealIntro),
        // then typed at 150 ms a character and held 1 s (AnimateTypewriterText), so a name of up to
        // about 30 characters is seen whole, with the description and contacts shown beside it.
        delay(8000)
        if (navController.currentDestination?.route == MainScreenRoutes.SplashScreen.route) {
            sharedViewModel.channel = viewModel.getChannelData.value
            navController.navigate(MainScreenRoutes.MainScreen.route) {
                popUpTo(MainScreenRoutes.SplashScreen.route) { inclusive = true }
            }
        }
    }
}
