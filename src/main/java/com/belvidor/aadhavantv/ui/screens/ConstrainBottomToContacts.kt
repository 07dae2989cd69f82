/*
 * Constraint block that anchors an item's bottom 8.dp above the contacts reference and centres it
 * horizontally between the parent's edges. No top link is set, so its height stays its own.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBottomToContacts(
    private val contacts: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(contacts.top, 8.dp, 0.dp)
        scope.start.linkTo(scope.parent.start, 0.dp, 0.dp)
        scope.end.linkTo(scope.parent.end, 0.dp, 0.dp)
    }
}
