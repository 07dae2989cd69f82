/*
 * Centres a child vertically by linking its top and bottom to the parent, holds its end edge 42 dp
 * in from the parent's end, and leaves the start free.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEndBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, 42.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
