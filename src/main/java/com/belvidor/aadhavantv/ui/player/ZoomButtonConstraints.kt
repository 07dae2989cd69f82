/*
 * Places the zoom button 24 dp below the parent top, with its bottom aligned to the lock's bottom.
 * Its end sits 16 dp before the cast button when casting is allowed, and otherwise 16 dp before
 * the lock.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ZoomButtonConstraints(
    private val allowCast: Boolean,
    private val castButton: ConstrainedLayoutReference,
    private val lock: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 24.dp)
        constrainAs.end.linkTo(
            (if (allowCast) {
                castButton
            } else {
                lock
            }).start,
            margin = 16.dp,
        )
        constrainAs.bottom.linkTo(lock.bottom)
    }
}
