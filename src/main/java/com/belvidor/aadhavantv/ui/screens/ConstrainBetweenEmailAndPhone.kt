/*
 * Constraint block that places an item below the email reference and bottom-links it to the
 * parent, so it is centred vertically between them. Horizontally it is centred between the phone
 * reference's end and the parent's end.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBetweenEmailAndPhone(
    private val email: ConstrainedLayoutReference,
    private val phone: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(email.bottom, 4.dp, 0.dp)
        scope.bottom.linkTo(scope.parent.bottom, 0.dp, 0.dp)
        // Starting at phone.end keeps this item to the right of phone.
        scope.start.linkTo(phone.end, 0.dp, 0.dp)
        scope.end.linkTo(scope.parent.end, 0.dp, 0.dp)
    }
}
