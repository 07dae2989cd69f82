/*
 * Renders a pink-to-violet AirBar slider for brightness. On each value the bar reports, the value
 * goes into the shared brightness state and back into the controller, and then setScreenBrightness
 * is called with the activity.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.shahryar.airbar.AirBar
import com.shahryar.airbar.AirBarController
import com.belvidor.aadhavantv.ui.theme.flix_color_translucent_white
import com.belvidor.aadhavantv.ui.theme.pink
import com.belvidor.aadhavantv.ui.theme.violet

@Composable
fun AnimatedVisibilityScope.AirBarContent(brightnessAirBarController: AirBarController, activity: ComponentActivity, brightness: MutableIntState, icon: @Composable () -> Unit){
    AirBar(
        brightnessAirBarController,
        fillColorGradient = listOf(
            pink,
            violet
        ),
        backgroundColor = flix_color_translucent_white,
        icon = icon
    ) {
        // toInt truncates toward zero, so 42.9 is stored as 42, while setProgress still gets the
        // unrounded 42.9.
        brightness.intValue = it.toInt()
        brightnessAirBarController.setProgress(it)
        setScreenBrightness(activity, brightness.intValue)
    }
}
