/*
 * Wraps a retry as a no-argument callback. Each invocation launches a new coroutine in the given
 * scope, and that coroutine runs splashScreenRetryLoad with the captured state flags, view model
 * and snackbar host.
 */
package com.belvidor.aadhavantv.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SplashScreenRetryLauncher(
    private val scope: CoroutineScope,
    private val isLoadingError: MutableState<Boolean>,
    private val viewModel: ApiViewModel,
    private val isDataLoaded: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and calls made in quick succession each start their own load, so
        // those loads run concurrently.
        scope.launch {
            splashScreenRetryLoad(
                isLoadingError,
                viewModel,
                isDataLoaded,
                snackbarHostState = snackbarHostState
            )
        }
    }
}
