package com.belvidor.aadhavantv.viewmodel

import androidx.lifecycle.ViewModel
import com.belvidor.aadhavantv.model.ChannelModel

/**
 * Holds the channel chosen on the splash for the screens after it.
 */
class SharedViewModel : ViewModel() {
    var channel: ChannelModel? = null
}
