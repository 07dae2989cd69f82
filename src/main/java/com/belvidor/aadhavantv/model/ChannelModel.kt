/*
 * Wraps one Data record together with a message text and an integer status code.
 */
package com.belvidor.aadhavantv.model

data class ChannelModel(
    val data: Data,
    val message: String,
    val status_code: Int
)
