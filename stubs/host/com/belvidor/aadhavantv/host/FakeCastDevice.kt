// Stands in for a Google Cast receiver (a TV) on the local network: a media route provider that
// publishes one Cast route, connected while it is selected. It plays nothing.
package com.belvidor.aadhavantv.host

import android.content.Context
import android.content.IntentFilter
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouteProviderDescriptor
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext

class FakeCastDevice(context: Context) : MediaRouteProvider(context) {

    init {
        publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED)
    }

    private fun publish(connectionState: Int) {
        val castCategory = IntentFilter().apply {
            addCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
        }
        setDescriptor(
            MediaRouteProviderDescriptor.Builder()
                .addRoute(
                    MediaRouteDescriptor.Builder(ROUTE_ID, ROUTE_NAME)
                        .addControlFilter(castCategory)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setConnectionState(connectionState)
                        .build()
                )
                .build()
        )
    }

    override fun onCreateRouteController(routeId: String): MediaRouteProvider.RouteController =
        object : MediaRouteProvider.RouteController() {
            override fun onSelect() = publish(MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED)
            override fun onUnselect() = publish(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED)
        }

    companion object {
        const val ROUTE_ID = "fake-tv"
        const val ROUTE_NAME = "Living Room TV"

        /** Adds the device to the app's media router. */
        @JvmStatic
        fun register(context: Context): FakeCastDevice =
            FakeCastDevice(context).also { MediaRouter.getInstance(context).addProvider(it) }

        /**
         * Drops the media router and CastContext singletons, which outlive a Robolectric test:
         * call in each such test's @After (the next test's @Before is too late).
         */
        @JvmStatic
        fun reset() {
            MediaRouter.resetGlobalRouter()
            // CastContext's shared instance (play-services-cast-framework 22.1.0).
            CastContext::class.java.getDeclaredField("zzd").apply { isAccessible = true }.set(null, null)
        }
    }
}
