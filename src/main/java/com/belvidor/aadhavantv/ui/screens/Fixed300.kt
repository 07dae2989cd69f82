package com.belvidor.aadhavantv.ui.screens

internal object Fixed300 : (Int) -> Int {
    /**
     * Ignores its argument and always returns 300.
     */
    override fun invoke(light: Int): Int {
        return 300
    }
}
