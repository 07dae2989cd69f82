package com.belvidor.aadhavantv.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvidor.aadhavantv.model.ChannelModel
import com.belvidor.aadhavantv.model.ChannelPostModel
import com.belvidor.aadhavantv.repository.ApiRepository
import com.belvidor.aadhavantv.utils.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the channel. getChannelData holds the last answered body; isLoading turns true once a
 * body has been stored, whatever its status_code, and stays true.
 */
@HiltViewModel
class ApiViewModel @Inject constructor(private val apiRepository: ApiRepository) : ViewModel() {

    private val channelData = MutableLiveData<ChannelModel>()
    val getChannelData: LiveData<ChannelModel> = channelData

    private val loading = mutableStateOf(false)
    val isLoading: State<Boolean> = loading

    // The body is set on the main thread (not posted) before this returns, so the caller can read
    // getChannelData.value right after it, whichever thread the call resumed on.
    suspend fun getChannelData(channelPostModel: ChannelPostModel): Resource<ChannelModel> {
        val result = apiRepository.getChannelData(channelPostModel)
        if (result is Resource.Success) withContext(Dispatchers.Main.immediate) {
            channelData.value = result.data
            loading.value = true
        }
        return result
    }
}
