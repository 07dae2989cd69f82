/*
 * Fetches channel data once through the view model and reports the outcome through two shared
 * Compose state flags. A 200 status sets isDataLoaded, while any other status or an error result
 * sets isLoadingError and shows a snackbar with the message. It never resets either flag;
 * splashScreenRetryLoad does that on a retry.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.belvidor.aadhavantv.model.ChannelPostModel
import com.belvidor.aadhavantv.utils.Resource
import com.belvidor.aadhavantv.viewmodel.ApiViewModel

suspend fun splashScreenLoadData(
    viewModel: ApiViewModel,
    isDataLoaded: MutableState<Boolean>,
    isLoadingError: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState
) {
    val channelPostModel = ChannelPostModel(
        cid = "CHANNEL_KEY_PLACEHOLDER"
    )
    when (val response = viewModel.getChannelData(channelPostModel)) {
        is Resource.Success -> {
            // A successful response is acted on only while the view model still reports loading;
            // otherwise neither flag changes.
            if (viewModel.isLoading.value) {
                if (viewModel.getChannelData.value!!.status_code == 200) {
                    isDataLoaded.value = true
                } else {
                    // The flag is set before showSnackbar, which suspends until the snackbar is
                    // dismissed, so the error state appears immediately.
                    isLoadingError.value = true
                    snackbarHostState.showSnackbar("Error: ${viewModel.getChannelData.value!!.message}")
                }
            }
        }

        is Resource.Error -> {
            isLoadingError.value = true
            snackbarHostState.showSnackbar("Error: ${response.message}")
        }

        else -> {}
    }
}
