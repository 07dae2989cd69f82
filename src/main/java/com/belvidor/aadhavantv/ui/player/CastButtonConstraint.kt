/*
 * Places a layout element 24dp below the parent's top and 16dp before the start of the given lock
 * reference.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CastButtonConstraint(private val lock: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(constrainAs.parent.top, margin = 24.dp)
    constrainAs.end.linkTo(lock.start, margin = 16.dp)
    // With both top and bottom linked, the element sits between the parent's top margin and the
    // lock's bottom.
    constrainAs.bottom.linkTo(lock.bottom)
  }
}
