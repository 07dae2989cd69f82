/*
 * Links all four edges of the constrained element to the matching edges of the parent, which
 * centers it on both axes within the parent.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

data object SplashScreenConstrainEdgesToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(data: ConstrainScope) {
        data.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
