package com.belvidor.aadhavantv

import com.belvidor.aadhavantv.host.ChannelApiServer
import com.belvidor.aadhavantv.model.ChannelPostModel
import com.belvidor.aadhavantv.network.ApiService
import com.belvidor.aadhavantv.repository.ApiRepository
import com.belvidor.aadhavantv.utils.Resource
import com.belvidor.aadhavantv.viewmodel.ApiViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The channel data layer as Hilt joins it (ApiService -> ApiRepository -> ApiViewModel) against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelDataTest {

    @Test
    fun aBodyThatDoesNotParseIsAnErrorAndStoresNothing() = runBlocking {
        // The server answers 200, but the channel's name is not a string: the JSON converter throws.
        val channels = File.createTempFile("channels", ".json")
            .apply { writeText("""{"CHANNEL_KEY_PLACEHOLDER": {"name": ["Demo Channel"]}}""") }
        val server = ChannelApiServer(channelsFile = channels).start()
        try {
            val model = ApiViewModel(ApiRepository(ApiService.providesApi()))
            val result = model.getChannelData(ChannelPostModel("CHANNEL_KEY_PLACEHOLDER"))
            assertTrue(result.toString(), result is Resource.Error)
            assertEquals(null, model.getChannelData.value)
            assertFalse(model.isLoading.value)
        } finally {
            server.stop()
        }
    }
}
