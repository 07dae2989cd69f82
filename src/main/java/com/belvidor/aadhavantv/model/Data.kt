/*
 * Groups eight text fields (contact, image, url and description details) with two Boolean flags,
 * cast and notification, as one value.
 */
package com.belvidor.aadhavantv.model

data class Data(
    val city: String,
    val cover_img: String,
    val description: String,
    val email: String,
    val image: String,
    val name: String,
    val phone: String,
    val url: String,
    val cast: Boolean,
    val notification: Boolean
)
