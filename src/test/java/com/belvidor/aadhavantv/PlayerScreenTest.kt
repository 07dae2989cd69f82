package com.belvidor.aadhavantv

import android.media.AudioManager
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso.pressBack
import com.belvidor.aadhavantv.host.FakeCastDevice
import com.belvidor.aadhavantv.utils.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player screen (MainScreen) after the splash. The window is 960x540 px; side bars are 200 px high, centred (170..370). */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest : AppTestBase() {

    private fun showcaseSeen() = PreferencesManager(ApplicationProvider.getApplicationContext()).saveBoolean("isFirstTime", false)

    private fun tap(at: Offset) {
        app.onRoot().performTouchInput { click(at) }
        app.waitForIdle()
    }

    /** A double tap on the video from a plain screen: [bar] alone shows, not [other]. */
    private fun doubleTapShows(at: Offset, bar: String, other: String) {
        app.onRoot().performTouchInput { doubleClick(at) }
        waitForText(bar)
        assertFalse(other in texts())
    }

    /** A vertical swipe on the video at [x], 100 px clear of the edges (VolumeBrightnessDragHandler's margin). */
    private fun swipeAt(x: Float, up: Boolean) =
        app.onRoot().performTouchInput { swipe(Offset(x, if (up) 400f else 150f), Offset(x, if (up) 150f else 400f)) }

    /** The player controls' icons: clickable with no role (the top bar's TextButtons have Role.Button). */
    private fun icons(): List<Rect> =
        app.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role), true)
            .fetchSemanticsNodes().map { it.boundsInRoot }

    /** A tap on the video: shows the top bar and the player controls (which show both side bars too). */
    private fun showControls() {
        tap(Offset(300f, 400f))
        waitForText("Brightness")
    }

    /** Presses [button] twice: the bar the controls showed hides, then shows again. */
    private fun toggleBar(button: String, icon: String) {
        app.onNodeWithText(button).performClick()
        app.waitUntil(5_000) { icon !in texts() }
        app.onNodeWithText(button).performClick()
        waitForText(icon)
    }

    private fun brightness() = app.activity.window.attributes.screenBrightness
    private fun keepsScreenOn() = app.activity.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun playsTheChannelKeepsTheScreenOnWhileResumedAndPausingAsksForPictureInPicture() {
        toPlayer()
        val player = player()
        assertEquals(sharedViewModel().channel!!.data.url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotEquals(Player.STATE_IDLE, player.playbackState) // prepared
        assertTrue(keepsScreenOn())
        assertFalse(app.activity.isInPictureInPictureMode)
        app.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        assertFalse(keepsScreenOn())
        assertTrue(app.activity.isInPictureInPictureMode)
        app.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(keepsScreenOn())
    }

    @Test
    fun aTapTogglesTheTopBar() {
        showcaseSeen()
        toPlayer()
        assertFalse("Brightness" in texts())
        showControls()
        assertTrue(texts().containsAll(listOf("Demo Channel", "Brightness", "Volume", "Zoom")))
        tap(Offset(300f, 400f))
        app.waitUntil(5_000) { "Brightness" !in texts() }
    }

    @Test
    fun brightnessBarAndLeftSwipeSetTheWindowBrightness() {
        showcaseSeen()
        toPlayer()
        doubleTapShows(Offset(240f, 270f), "☀", "Vol")
        showControls()
        toggleBar("Brightness", "☀")
        tap(Offset(30f, 370f - 0.815f * 200)) // 81.5 % up the bar: 24.45 -> 24
        assertEquals(24 / 30f, brightness(), 1e-6f)
        swipeAt(240f, up = false)
        app.waitForIdle()
        assertTrue(brightness() < 24 / 30f)
        assertEquals(0f, (brightness() * 30).let { it - Math.round(it) }, 1e-4f) // still a step of 1/30
    }

    @Test
    fun volumeBarAndRightSwipeSetTheMusicVolumeAndTheBarHidesASecondAfterTheSwipe() {
        showcaseSeen()
        toPlayer()
        val audio = app.activity.getSystemService(AudioManager::class.java)!!
        fun volume() = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        val before = volume()
        app.mainClock.autoAdvance = false
        swipeAt(720f, up = true)
        app.mainClock.advanceTimeBy(900)
        assertTrue(volume() > before)
        assertTrue("Vol" in texts())
        app.mainClock.advanceTimeBy(200)
        app.mainClock.autoAdvance = true
        app.waitUntil(5_000) { "Vol" !in texts() }

        doubleTapShows(Offset(720f, 270f), "Vol", "☀")
        showControls()
        toggleBar("Volume", "Vol")
        tap(Offset(930f, 370f - 0.215f * 200))
        val low = volume()
        tap(Offset(930f, 370f - 0.415f * 200))
        assertTrue("$low", low > 0 && volume() > low)
    }

    @Test
    fun zoomFlipsFillAndZoomAndFlashesTheIndicator() {
        showcaseSeen()
        toPlayer()
        showControls()
        app.waitUntil(5_000) { "Fill" !in texts() } // the flash of the first composition
        app.onNodeWithText("Zoom").performClick()
        app.waitForIdle()
        assertEquals(2, texts().count { it == "Zoom" }) // the button and the indicator
        app.waitUntil(5_000) { texts().count { it == "Zoom" } == 1 }
        app.onNodeWithText("Zoom").performClick()
        waitForText("Fill")
        app.waitUntil(5_000) { "Fill" !in texts() }
    }

    @Test
    fun backAsksBeforeExitingNoStaysYesFinishes() {
        toPlayer()
        pressBack()
        waitForText("Are you sure you want to exit?")
        assertTrue("Exit" in texts())
        app.onNodeWithText("No").performClick()
        app.waitUntil(5_000) { "Are you sure you want to exit?" !in texts() }
        assertFalse(app.activity.isFinishing)
        pressBack()
        waitForText("Are you sure you want to exit?")
        app.onNodeWithText("Yes").performClick()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun playerControlsLockPlayPauseScrubAndBack() {
        showcaseSeen()
        toPlayer()
        showControls()
        val count = icons().size // back, title, lock, zoom, play/pause
        tap(icons().maxBy { it.right }.center) // the lock, at the top end
        assertEquals(1, icons().size)
        tap(icons().single().center) // the unlock icon
        assertEquals(count, icons().size)

        val player = player()
        val playPause = icons().minBy { (it.center - Offset(480f, 270f)).getDistance() }.center
        tap(playPause)
        assertTrue(player.playWhenReady)
        tap(playPause)
        assertFalse(player.playWhenReady)

        // The time bar spans the bottom, 24 px in from each side: release at its middle seeks to half.
        app.onRoot().performTouchInput { down(Offset(100f, 512f)); moveTo(Offset(480f, 512f)); up() }
        app.waitForIdle()
        assertEquals(player.duration / 2.0, player.currentPosition.toDouble(), 300.0)

        tap(icons().first().center) // back
        assertEquals(emptyList<Rect>(), icons())
    }

    @Test
    fun showcaseShowsOnFirstRunAndFinishingItStoresTheFlagAndHidesTheControls() {
        // Its one target is the cast icon, shown while a cast route is available.
        FakeCastDevice.register(app.activity)
        toPlayer()
        showControls()
        waitForText("Click the cast icon to connect to a device")
        tap(Offset(480f, 270f))
        assertFalse(PreferencesManager(app.activity).getBoolean("isFirstTime", true))
        assertFalse("Click the cast icon to connect to a device" in texts())
        assertEquals(emptyList<Rect>(), icons())
    }
}
