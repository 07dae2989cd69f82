package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFillParent : (ConstrainScope) -> Unit {
    /**
     * Links all four edges to the parent, centring the composable on both axes.
     */
    override fun invoke(thumb: ConstrainScope) {
        with(thumb) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
