import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.belvidor.aadhavantv.MainActivity
import com.belvidor.aadhavantv.host.ChannelApiServer
import com.belvidor.aadhavantv.host.FakeCastDevice
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the host's part and no more. Starts the API server stand-in, launches MainActivity in
 * Robolectric with the fake cast device registered, drives the main looper through the splash into
 * the player screen, and prints the text each screen shows with a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class StartExample {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        FakeCastDevice.register(ApplicationProvider.getApplicationContext())
        app.waitUntil(30_000) { shownText().contains("Riverton") }
        show("splash")
        app.waitUntil(30_000) { shownText().contains("Fill") }
        // One tap on the video shows the top bar and the player controls.
        app.onRoot().performClick()
        app.waitUntil(10_000) { shownText().contains("Brightness") }
        show("player")
    }

    private fun shownText(): List<String> = app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    private fun show(screen: String) {
        println("== $screen: " + shownText().joinToString(" | "))
        val file = File("target/$screen.png")
        app.runOnUiThread {
            val view = app.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("   screenshot: $file")
    }

    companion object {
        private val server = ChannelApiServer()

        @JvmStatic @BeforeClass
        fun startServer() { server.start() }

        @JvmStatic @AfterClass
        fun stopServer() { server.stop(); FakeCastDevice.reset() }
    }
}
