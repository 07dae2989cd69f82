package com.belvidor.aadhavantv.ui.screens

/**
 * Returns 1000 for any fullHeight: the contacts strip slides in from 1000 px below its place.
 */
data object ContactsSlideOffset : Function1<Int, Int> {
    override fun invoke(fullHeight: Int) = 1000
}
