package com.belvidor.aadhavantv.navgraph

// Navigation routes for the main screens
sealed class MainScreenRoutes(internal val route: String) {
    /**
     * Route strings must stay unique because NavHost matches destinations by them.
     */
    data object SplashScreen : MainScreenRoutes("SplashScreen")
    data object MainScreen : MainScreenRoutes("MainScreen")
}
