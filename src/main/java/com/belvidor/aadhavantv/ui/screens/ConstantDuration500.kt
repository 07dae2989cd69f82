/*
 * Function object that discards its integer argument and always yields 500.
 */
package com.belvidor.aadhavantv.ui.screens

private class ConstantDuration500 : Function1<Int, Int> {
    override fun invoke(it: Int): Int {
        return 500
    }
}
