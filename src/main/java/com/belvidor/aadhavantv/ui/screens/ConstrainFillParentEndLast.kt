/*
 * Links all four edges of a child to its parent, with the end edge linked last; each link is set
 * on its own, so the order doesn't change the layout.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainFillParentEndLast : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
