/*
 * Shows the channel's email, phone and city as three small white texts inside an
 * animated-visibility block, reading them from the Data given at construction. Each text is placed
 * by a constraint object that takes the other texts' references, so the three positions depend on
 * one another.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.belvidor.aadhavantv.model.Data

/**
 * The texts read data on each composition, so showing another channel's contacts takes an instance
 * built with that channel's Data.
 */
internal class SplashScreenContactsContent(
    private val data: Data
) {
    /**
     * Needs an AnimatedVisibility scope; email on top, phone below it on the left and city on the
     * right.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // All three refs are created before any text, because phone's constraint names cityRef
            // and city's names phoneRef, so neither could wait for the other's text.
            val (emailRef, phoneRef, cityRef) = createRefs()
            Text(
                text = data.email,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.constrainAs(emailRef, ConstrainTopToParent())
            )
            Text(
                text = data.phone,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.constrainAs(phoneRef, ConstrainBetweenEmailAndLocation(emailRef, cityRef))
            )
            Text(
                text = data.city,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier.constrainAs(cityRef, ConstrainBetweenEmailAndPhone(emailRef, phoneRef))
            )
        }
    }
}
