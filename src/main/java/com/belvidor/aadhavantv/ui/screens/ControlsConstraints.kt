/*
 * Constraint block that links the element's top and bottom to the parent's top and bottom, which
 * centres it vertically. It also pins its start edge 42.dp from the parent's start.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ControlsConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
            constrainScope.start.linkTo(constrainScope.parent.start, 42.dp)
            constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }

}
