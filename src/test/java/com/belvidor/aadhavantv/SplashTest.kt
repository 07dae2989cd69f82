/*
 * Checks the splash screen under Robolectric in two classes. With the channel server up, the
 * splash shows the channel's name, intro and contact lines without setting the shared view model's
 * channel, and going on to the player sets it and drops the splash. With the server down at the
 * start, an error shows and Retry loads once a server answers. A body carrying a non-200
 * status_code also ends in an error.
 */
package com.belvidor.aadhavantv

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso.pressBack
import com.belvidor.aadhavantv.host.ChannelApiServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.belvidor.aadhavantv.ui.theme.pink

@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTestBase() {

    /**
     * NATIVE graphics make captureToImage draw real pixels, which the colour check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startsOnTheSplashAndPlaysTheChannelIntro() {
        // The splash loads the channel from the stand-in and shows its intro.
        waitForText("Demo Channel")
        // The typed name is underlined with a pink stroke behind it, up to its last char.
        val name = app.onNodeWithText("Demo Channel").captureToImage().asAndroidBitmap()
        // Keeps each x where at least one pixel of the captured name is exactly the theme's pink.
        val pinkColumns = (0 until name.width).filter { x -> (0 until name.height).any { y -> name.getPixel(x, y) == pink.toArgb() } }
        // The underline must reach the name's right end: for a capture 200 px wide, the last pink
        // column must be 198 or more.
        assertTrue(pinkColumns.isNotEmpty() && pinkColumns.last() >= name.width - 2)
        for (text in listOf("A placeholder channel served by the local API stand-in.",
            "contact@demo-channel.example", "+1 555 0100", "Riverton")) waitForText(text)
        // The channel is still null while the splash shows; the next test finds it set once
        // toPlayer has run.
        assertEquals(null, sharedViewModel().channel)
    }

    @Test
    fun goesToThePlayerWithTheChannelAndLeavesTheSplashBehind() {
        toPlayer()
        assertEquals("Demo Channel", sharedViewModel().channel!!.data.name)
        // The splash's contact line is gone once the player shows.
        assertFalse("Riverton" in texts())
        pressBack()
        waitForText("Are you sure you want to exit?")
        // Back on the player asks to exit instead of going back to the splash, and the activity
        // keeps running.
        assertFalse(app.activity.isFinishing)
    }
}

@RunWith(RobolectricTestRunner::class)
class SplashErrorTest : AppTestBase(serverUp = false) {

    @Test
    fun showsTheErrorAndRetryLoadsOnceTheServerAnswers() {
        // Up to 30 s, since the failed request must first end in an "Error: " text.
        app.waitUntil(30_000) { texts().any { it.startsWith("Error: ") } }
        server.start()
        app.onNodeWithText("Retry").performClick()
        waitForText("Riverton")
        // After the retry, either the error text or the Retry button must be gone.
        assertTrue(texts().none { it.startsWith("Error: ") } || "Retry" !in texts())
    }

    @Test
    fun aStatusCodeOtherThan200IsAnError() {
        // An empty channels object: every cid gets status_code 404 with "Channel not found" inside
        // a 200 response.
        val noChannels = File.createTempFile("channels", ".json").apply { writeText("{}") }
        val server = ChannelApiServer(channelsFile = noChannels).start()
        try {
            app.onNodeWithText("Retry").performClick()
            waitForText("Error: Channel not found")
        } finally {
            server.stop()
        }
    }
}
