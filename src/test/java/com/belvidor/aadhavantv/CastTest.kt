/*
 * Drives the player screen through casting and back out. It finds the cast icon by position, not
 * by text, picks the fake device in the chooser dialog, waits for MediaRouteViewModel to report
 * CONNECTED, then expects back to show the casting screen and Stop Casting to finish the activity.
 */
package com.belvidor.aadhavantv

import android.os.Looper.getMainLooper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.espresso.Espresso.onView
import androidx.test.espresso.Espresso.pressBack
import androidx.test.espresso.action.ViewActions.click
import androidx.test.espresso.matcher.RootMatchers.isDialog
import androidx.test.espresso.matcher.ViewMatchers.withText
import com.belvidor.aadhavantv.host.FakeCastDevice
import com.belvidor.aadhavantv.utils.PreferencesManager
import com.belvidor.aadhavantv.viewmodel.MediaRouteViewModel
import com.belvidor.aadhavantv.viewmodel.MediaRouteViewModel.CastingState.CONNECTED
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastTest : AppTestBase() {

    /** The player control 16 dp left of the lock (the rightmost icon without text): the cast icon's place. */
    private fun leftOfTheLock(): SemanticsMatcher {
        // Player icons are the clickable nodes that carry no text.
        val icons = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        // The rightmost such icon is taken as the lock; with no icons lock is null and the matcher
        // below fits nothing.
        val lock = app.onAllNodes(icons).fetchSemanticsNodes().maxByOrNull { it.boundsInRoot.right }?.boundsInRoot
        // Compares the right edge exactly with lock.left - 16f in root pixels, so the matcher fits
        // only once the controls are laid out.
        return icons and SemanticsMatcher("16 dp left of the lock") { lock != null && it.boundsInRoot.right == lock.left - 16f }
    }

    @Test
    fun castsToTheChosenDeviceAndStopsCastingOnExit() {
        FakeCastDevice.register(app.activity)
        // Stored before the player screen is reached, so the flag is already set when that screen
        // reads it.
        PreferencesManager(app.activity).saveBoolean("isFirstTime", false)
        toPlayer()
        // One tap on the video shows the top bar and controls.
        app.onRoot().performClick()
        // Waiting for exactly one match ensures the click below cannot hit an ambiguous node.
        app.waitUntil(10_000) { app.onAllNodes(leftOfTheLock()).fetchSemanticsNodes().size == 1 }
        app.onNode(leftOfTheLock()).performClick()
        app.waitForIdle()
        // No Cast route is selected yet, so the route dialog is the chooser.
        assertNotNull(app.activity.supportFragmentManager.findFragmentByTag("MediaRouteChooserDialogFragment"))
        // Advances the main looper 400 ms so the chooser lists the fake device's route before it
        // is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        onView(withText(FakeCastDevice.ROUTE_NAME)).inRoot(isDialog()).perform(click())
        // Read through the same factory with this activity as owner; its state follows the router,
        // so it reports the selected route.
        val routes = ViewModelProvider(app.activity, MediaRouteViewModel.Factory(app.activity))[MediaRouteViewModel::class.java]
        app.waitUntil(10_000) { routes.castingStateLiveData.value == CONNECTED }
        // Back while connected is expected to show a screen with the Casting text.
        pressBack()
        waitForText("Casting")
        app.onNodeWithText("Stop Casting").performClick()
        // Stop Casting is expected to end casting and finish the activity.
        assertTrue(app.activity.isFinishing)
    }
}
