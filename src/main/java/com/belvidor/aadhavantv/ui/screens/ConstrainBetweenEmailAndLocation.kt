/*
 * Constraint block that places an item below the email reference and bottom-links it to the
 * parent, so it is centred vertically between them. Horizontally it spans from the parent's start
 * to the location reference's start.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBetweenEmailAndLocation(
    private val email: ConstrainedLayoutReference,
    private val location: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The 4.dp margin leaves a small gap under email; each trailing 0.dp is the margin used if
        // the target is gone.
        scope.top.linkTo(email.bottom, 4.dp, 0.dp)
        scope.bottom.linkTo(scope.parent.bottom, 0.dp, 0.dp)
        scope.start.linkTo(scope.parent.start, 0.dp, 0.dp)
        scope.end.linkTo(location.start, 0.dp, 0.dp)
    }
}
