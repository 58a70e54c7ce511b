package com.drametor.aflclubs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.core.view.drawToBitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.stub.SignInStandIn
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.stub.TicketsApiStub
import com.drametor.aflclubs.main.MainActivity
import com.drametor.aflclubs.main.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (README): starts the servers it needs from stubs/, boots the app from its manifest, opens
 * the launcher as Android would (with the link of -Drun.link, if given), prints the texts the screen shows and
 * writes a PNG of it.
 * Run: mvn -B -o test -Dtest=RunApp [-Drun.link=https://www.club.example/news/42]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class RunApp {
    @Test
    fun run() {
        // The servers the app talks to, replaced on this machine's loopback (stubs/).
        val signIn = SignInStandIn()
        System.setProperty(UrlMapper.BASE_URL_PROPERTY, signIn.baseUrl)
        val ticketsApi = TicketsApiStub(termsAccepted = signIn::acceptTerms, memberOf = signIn::memberOf)
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, ticketsApi.baseUrl)
        signIn.use { ticketsApi.use { start() } }
    }

    private fun start() {
        val started = SystemClock.uptimeMillis()
        val link = System.getProperty("run.link")?.takeIf { it.isNotBlank() }
        val launch = if (link == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        var activity: Activity =
            Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A link may open another of the app's activities (the video player) or a web page.
        shadowOf(activity).nextStartedActivity?.let { next ->
            val component = next.component
            if (component == null) {
                println("Opened: ${next.action} ${next.data}")
            } else {
                val type = Class.forName(component.className).asSubclass(Activity::class.java)
                activity = Robolectric.buildActivity(type, next).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Screens load off the main thread (images, servers) and images fade in from their first draw: draw
        // until what the screen shows has stayed the same for a second (10 s at most).
        val root = activity.window.decorView
        var shown = emptyList<String>()
        var same = 0
        while (same < 4 && SystemClock.uptimeMillis() < 10_000 + started) {
            Thread.sleep(250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            root.drawToBitmap()
            val now = texts(root)
            same = if (now == shown) same + 1 else 0
            shown = now
        }
        println("Screen: ${activity.javaClass.simpleName}")
        shown.forEach { println("  $it") }
        val png = File(System.getProperty("run.png", "target/run/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        val bitmap = root.drawToBitmap()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png")
    }

    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { nodeTexts(it) }
}
