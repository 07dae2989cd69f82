package com.belvidor.aadhavantv.ui.player

import android.app.PictureInPictureParams
import android.os.Build
import androidx.activity.ComponentActivity

/**
 * Asks the activity to enter picture-in-picture. Does nothing below API 26.
 */
fun ComponentActivity.enterPIPMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }
}
