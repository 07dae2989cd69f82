/*
 * Pins a composable to the bottom of its ConstraintLayout parent and stretches it between the
 * parent's start and end edges.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
