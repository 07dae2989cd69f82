/*
 * Gives 300 for any input and ignores the full height it is passed.
 */
package com.belvidor.aadhavantv.ui.screens

internal object Fixed300 : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int {
        return 300
    }
}
