package com.belvidor.aadhavantv

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import com.belvidor.aadhavantv.host.ChannelApiServer
import com.belvidor.aadhavantv.host.FakeCastDevice
import com.belvidor.aadhavantv.viewmodel.SharedViewModel
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MainActivity launched by the Compose rule, with the API server stand-in running from before the launch. */
@Config(qualifiers = "w960dp-h540dp-land")
abstract class AppTestBase(serverUp: Boolean = true) {
    val server = ChannelApiServer()
    val app = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() { if (serverUp) server.start() }
        // After the activity is gone: MediaRouter's and CastContext's singletons outlive a test.
        override fun after() { server.stop(); FakeCastDevice.reset() }
    }).around(app)

    fun texts(): List<String> = app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    fun waitForText(text: String) = app.waitUntil(30_000) { text in texts() }

    fun sharedViewModel() = ViewModelProvider(app.activity)[SharedViewModel::class.java]

    /** Waits through the splash's intro until MainScreen shows. */
    fun toPlayer() {
        app.waitUntil(30_000) { sharedViewModel().channel != null }
        app.waitForIdle()
    }

    /** The ExoPlayer MainScreen made: the one listening on the video's SurfaceView. */
    fun player(): Player {
        fun find(view: View): SurfaceView? = view as? SurfaceView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val callback = shadowOf(find(app.activity.window.decorView)!!).fakeSurfaceHolder.callbacks.single()
        return callback.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(callback) as Player
    }
}
