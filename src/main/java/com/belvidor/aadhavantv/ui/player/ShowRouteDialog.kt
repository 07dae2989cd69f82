/*
 * Opens a media route dialog. The view model decides between a chooser and a controller dialog,
 * and its dialog factory creates the matching fragment. That fragment is added to the activity
 * under a tag naming its kind.
 */
package com.belvidor.aadhavantv.ui.player

import androidx.appcompat.app.AppCompatActivity
import com.belvidor.aadhavantv.viewmodel.MediaRouteViewModel

internal class ShowRouteDialog(
    private val mediaRouteProviderViewModel: MediaRouteViewModel,
    private val activity: AppCompatActivity,
) : () -> Unit {
    override fun invoke() {
        val shouldShowChooserFragment = mediaRouteProviderViewModel.shouldShowChooserFragment()
        val fragmentTag = if (shouldShowChooserFragment) {
            "MediaRouteChooserDialogFragment"
        } else {
            "MediaRouteControllerDialogFragment"
        }
        val dialogFragment = if (shouldShowChooserFragment) {
            val fragment = mediaRouteProviderViewModel.mDialogFactory
                .onCreateChooserDialogFragment()
            // Only the chooser gets the selector, which limits the routes it lists.
            fragment.setRouteSelector(mediaRouteProviderViewModel.mSelector)
            fragment
        } else {
            mediaRouteProviderViewModel.mDialogFactory.onCreateControllerDialogFragment()
        }

        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(dialogFragment, fragmentTag)
        // commitAllowingStateLoss lets the commit proceed after the activity has saved its state
        // instead of throwing, though the dialog may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
