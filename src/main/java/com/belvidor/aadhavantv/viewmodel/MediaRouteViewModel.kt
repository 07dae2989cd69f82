package com.belvidor.aadhavantv.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.belvidor.aadhavantv.ui.player.ShowRouteDialog
import com.google.android.gms.cast.CastMediaControlIntent

/**
 * Follows the Cast routes of the media router: whether one is available, and whether one is
 * selected (connecting or connected). Discovery runs while the model lives.
 */
class MediaRouteViewModel(context: Context) : ViewModel() {

    enum class CastingState { UNAVAILABLE, AVAILABLE, CONNECTING, CONNECTED }

    // The router is kept with the application context, since the model can outlive the activity.
    private val router = MediaRouter.getInstance(context.applicationContext)

    // The same receiver app id as the Cast options provider.
    val mSelector: MediaRouteSelector = MediaRouteSelector.Builder()
        .addControlCategory(
            CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        )
        .build()

    val mDialogFactory: MediaRouteDialogFactory = MediaRouteDialogFactory.getDefault()

    private val castingState = MutableLiveData<CastingState>()
    val castingStateLiveData: LiveData<CastingState> = castingState

    private val callback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = update()
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = update()
        // Connection state changes of a route arrive here.
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = update()
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = update()
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) = update()
    }

    init {
        update()
        router.addCallback(mSelector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
    }

    private fun isCastRouteSelected(): Boolean =
        router.selectedRoute.let { !it.isDefault && it.matchesSelector(mSelector) }

    private fun update() {
        castingState.value = when {
            isCastRouteSelected() && router.selectedRoute.isConnecting -> CastingState.CONNECTING
            isCastRouteSelected() -> CastingState.CONNECTED
            isCastingAvailable() -> CastingState.AVAILABLE
            else -> CastingState.UNAVAILABLE
        }
    }

    fun isCastingAvailable(): Boolean =
        router.isRouteAvailable(mSelector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)

    /** The chooser while no Cast route is selected, the controller dialog otherwise. */
    fun shouldShowChooserFragment(): Boolean = !isCastRouteSelected()

    /**
     * Shows the route dialog. [connected] is the caller's observed state; the dialog kind is taken
     * from the router itself (see [shouldShowChooserFragment]), which also covers CONNECTING.
     */
    fun selectMediaRouteType(activity: AppCompatActivity, connected: Boolean) {
        ShowRouteDialog(this, activity)()
    }

    override fun onCleared() {
        router.removeCallback(callback)
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MediaRouteViewModel(context) as T
    }
}
