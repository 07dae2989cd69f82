/*
 * Draws a 32 dp white-tinted zoom icon whose image follows the zoom state.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvidor.aadhavantv.R

@Composable
fun ZoomIcon(isZoomedIn: MutableState<Boolean>) {
    // Reading isZoomedIn.value during composition makes the icon recompose when the flag changes:
    // true shows ic_zoom and false shows ic_fill. The null description marks the image as
    // decorative for accessibility services.
    Image(
        painter = painterResource(id = if (isZoomedIn.value) R.drawable.ic_zoom else R.drawable.ic_fill),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        colorFilter = ColorFilter.tint(Color.White)
    )

}
