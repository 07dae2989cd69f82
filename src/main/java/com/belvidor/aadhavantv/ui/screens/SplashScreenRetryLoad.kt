/*
 * Repeats the channel data request on a retry. It clears isLoadingError first, then sets
 * isDataLoaded or isLoadingError from the result in the same way as splashScreenLoadData. On a
 * Resource.Error it shows a fixed connectivity message instead of the response's own message.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.belvidor.aadhavantv.model.ChannelPostModel
import com.belvidor.aadhavantv.utils.Resource
import com.belvidor.aadhavantv.viewmodel.ApiViewModel

suspend fun splashScreenRetryLoad(
    isLoadingError: MutableState<Boolean>,
    viewModel: ApiViewModel,
    isDataLoaded: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
    // Clearing the flag first lets the UI leave its error state while the request runs; a later
    // failure sets it true again.
    isLoadingError.value = false
    val channelPostModel = ChannelPostModel(
        cid = "CHANNEL_KEY_PLACEHOLDER"
    )
    when (val response = viewModel.getChannelData(channelPostModel)) {
        is Resource.Success -> {
            // As in the first load, a success changes nothing unless isLoading is still true, and
            // in that case isLoadingError stays false after this retry.
            if (viewModel.isLoading.value) {
                if (viewModel.getChannelData.value!!.status_code == 200) {
                    isDataLoaded.value = true
                } else {
                    isLoadingError.value = true
                    snackbarHostState.showSnackbar("Error: ${viewModel.getChannelData.value!!.message}")
                }
            }
        }

        is Resource.Error -> {
            isLoadingError.value = true
            snackbarHostState.showSnackbar(
                "Error: Something went wrong!, Please check your internet connection and try again."
            )
        }

        else -> {}
    }
}
