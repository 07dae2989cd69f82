package com.belvidor.aadhavantv.utils

/**
 * Outcome of a request: its data, an error message, or still loading.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
    data object Loading : Resource<Nothing>()
}
