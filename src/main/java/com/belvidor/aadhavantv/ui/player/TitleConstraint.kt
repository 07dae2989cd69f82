package com.belvidor.aadhavantv.ui.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places an item 16dp after the back button, centred on it vertically.
 */
class TitleConstraint(private val back: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(back.top)
    constrainAs.bottom.linkTo(back.bottom)
    constrainAs.start.linkTo(back.end, margin = 16.dp)
  }
}
