/*
 * Carries a single cid string, the only field this class holds.
 */
package com.belvidor.aadhavantv.model

data class ChannelPostModel(
    val cid: String
)
