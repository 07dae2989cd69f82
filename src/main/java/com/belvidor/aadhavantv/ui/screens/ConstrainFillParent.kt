/*
 * Two constraint blocks for ConstraintLayout children: one links all four edges to the parent, and
 * the other links only bottom, start and end, leaving the top free.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}

/**
 * Linking both start and end with zero margins centres the child horizontally, and with no top
 * link it rests on the parent's bottom.
 */
internal class ConstrainBottomCentred : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 0.dp, 0.dp)
        scope.start.linkTo(scope.parent.start, 0.dp, 0.dp)
        scope.end.linkTo(scope.parent.end, 0.dp, 0.dp)
    }
}
