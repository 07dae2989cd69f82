package com.belvidor.aadhavantv.network

import com.belvidor.aadhavantv.model.ChannelModel
import com.belvidor.aadhavantv.model.ChannelPostModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The channel API: posts the channel id and answers the channel with its status_code and message.
 */
interface ApiInterface {
    @POST("channel")
    suspend fun getChannelData(@Body channelPostModel: ChannelPostModel): Response<ChannelModel>
}
