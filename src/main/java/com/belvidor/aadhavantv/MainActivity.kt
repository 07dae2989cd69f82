/*
 * The single activity: once Hilt has injected it, it sets the Compose content to the channel
 * navigation graph inside a Material theme with the app's typography.
 */
package com.belvidor.aadhavantv

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.MaterialTheme
import androidx.navigation.compose.rememberNavController
import com.belvidor.aadhavantv.navgraph.ChannelNavGraph
import com.belvidor.aadhavantv.ui.theme.Typography
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(typography = Typography) {
                // rememberNavController keeps one controller across recompositions and saves its
                // back stack with the activity's saved state.
                ChannelNavGraph(navController = rememberNavController())
            }
        }
    }
}
