package com.dranotix.tickets

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig.idleUntil
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The tickets screen's start (README): starts the sign-in and tickets API stand-ins, opens the app's
 * TicketsActivity, signs in the stand-ins' demo member (stubs/tickets-api.json, member-1) the way
 * the browser would, then prints the texts of the events screen and writes a PNG of it.
 * Run: mvn -B -o test -Dtest=RunTickets [-Drun.png=target/run/tickets.png]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = [PlayIntegrityStandIn::class])
class RunTickets {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        TicketsRig.reset(compose)
        val tickets = Robolectric.buildActivity(TicketsActivity::class.java).setup().also { TicketsRig.controllers += it }.get()
        TicketsRig.signInFromSignedOutScreen(tickets)
        idleUntil { TicketsRig.texts(tickets.window.decorView).any { "Round 1" in it } }
        // Two seconds of the screen's clock more, so that what appears after the events (the banner) is laid out.
        var frames = 0
        idleUntil { ++frames > 100 }

        val root = tickets.window.decorView
        println("Screen: ${tickets.javaClass.simpleName}")
        texts(root).forEach { println("  $it") }
        val png = File(System.getProperty("run.png", "target/run/tickets.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png")
        TicketsRig.finish()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }
}
