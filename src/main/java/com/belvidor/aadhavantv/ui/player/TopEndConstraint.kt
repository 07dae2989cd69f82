package com.belvidor.aadhavantv.ui.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places an item 16dp below the parent's top and 20dp from its end.
 */
object TopEndConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.dp)
    constrainAs.end.linkTo(constrainAs.parent.end, margin = 20.dp)
  }
}
