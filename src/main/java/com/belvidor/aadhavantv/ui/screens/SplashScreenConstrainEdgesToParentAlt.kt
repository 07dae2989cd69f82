/*
 * Applies the same four links to the parent as SplashScreenConstrainEdgesToParent, so the
 * constrained element is centered in the parent both vertically and horizontally.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

data object SplashScreenConstrainEdgesToParentAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(data: ConstrainScope) {
        data.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
