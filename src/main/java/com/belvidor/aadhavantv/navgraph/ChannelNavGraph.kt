/*
 * Builds navigation that opens on the splash route and can move to the main route. One
 * SharedViewModel is created above the NavHost and passed to both screens, so they share its
 * state.
 */
package com.belvidor.aadhavantv.navgraph

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.belvidor.aadhavantv.ui.screens.MainScreen
import com.belvidor.aadhavantv.ui.screens.SplashScreen
import com.belvidor.aadhavantv.viewmodel.SharedViewModel

@Composable
fun ChannelNavGraph(navController: NavHostController) {
    // Initialize SharedViewModel
    val sharedViewModel: SharedViewModel = viewModel()

    NavHost(
        navController = navController,
        startDestination = MainScreenRoutes.SplashScreen.route
    ) {

        // Destinations match on MainScreenRoutes strings, so navigate calls must use the same
        // route values.
        composable(route = MainScreenRoutes.SplashScreen.route) {
            SplashScreen(navController = navController, sharedViewModel = sharedViewModel)
        }

        composable(route = MainScreenRoutes.MainScreen.route){
            MainScreen(navController, sharedViewModel)
        }
    }
}
