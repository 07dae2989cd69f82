/*
 * Ignores fullSize and always returns the fixed offset 300, from 200 + 100.
 */
package com.belvidor.aadhavantv.ui.screens

object MediaPositiveOffset : (Int) -> Int {
    override fun invoke(fullSize: Int): Int {
        return (200 + 100)
    }

}
