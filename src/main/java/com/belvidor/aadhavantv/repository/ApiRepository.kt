package com.belvidor.aadhavantv.repository

import com.belvidor.aadhavantv.model.ChannelModel
import com.belvidor.aadhavantv.model.ChannelPostModel
import com.belvidor.aadhavantv.network.ApiInterface
import com.belvidor.aadhavantv.utils.Resource
import kotlinx.coroutines.CancellationException
import javax.inject.Inject

/**
 * Turns the channel call into a Resource: Success with the body, Error for an HTTP error or a
 * failed call (e.g. the server is down). A body whose status_code is not 200 is still a Success.
 */
class ApiRepository @Inject constructor(private val apiInterface: ApiInterface) {

    suspend fun getChannelData(channelPostModel: ChannelPostModel): Resource<ChannelModel> {
        return try {
            val response = apiInterface.getChannelData(channelPostModel)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(body)
            } else {
                Resource.Error("${response.code()} ${response.message()}".trim())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Error(e.message ?: e.toString())
        }
    }
}
