/*
 * Function object mapping each integer input, including zero or negatives, to 1000.
 */
package com.belvidor.aadhavantv.ui.screens

private class ConstantDuration1000 : Function1<Int, Int> {
    override fun invoke(it: Int): Int {
        return 1000
    }
}
