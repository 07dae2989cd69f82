/*
 * Pins an element near the parent's top-start corner, 16dp down and 20dp in from the start edge.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.dp)
    constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
  }
}
