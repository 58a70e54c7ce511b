package com.dranotix.tickets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.stub.SignInStandIn
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.stub.TicketsApiStub
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the tickets tests share: the sign-in stand-in and the tickets API replacement (one of each
 * for the test JVM, as the SDK's clients keep their base URLs), a fresh SDK state per test, the
 * browser's part of a sign-in, and waiting on the main looper.
 */
object TicketsRig {
    val signIn: SignInStandIn by lazy { SignInStandIn() }

    val api: TicketsApiStub by lazy { TicketsApiStub(termsAccepted = signIn::acceptTerms, memberOf = signIn::memberOf) }

    /** The test's compose rule, whose clock drives the compositions' frames. */
    private var compose: ComposeTestRule? = null

    /** Points both SDKs at the stand-ins and forgets what an earlier test left in the SDK. */
    fun reset(compose: ComposeTestRule) {
        this.compose = compose
        System.setProperty(UrlMapper.BASE_URL_PROPERTY, signIn.baseUrl)
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, api.baseUrl)
        api.reset()
        signIn.reset()
        TmxConstants.sForceTmApp = true
        UserInfoManager.getInstance().clear()
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
        TicketsSdkKoinContext.koin.unloadModules(listOf(TicketsSdkKoinContext.modules))
        TicketsSdkKoinContext.koin.loadModules(listOf(TicketsSdkKoinContext.modules), allowOverride = true)
    }

    /** The activities a test started; [finish] destroys them. */
    val controllers = mutableListOf<ActivityController<*>>()

    /** Ends the test's activities, so that their work stops with them. */
    fun finish() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [until] holds (20 s at most). */
    fun idleUntil(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose?.mainClock?.advanceTimeBy(20)
        }
    }

    /** Runs [block] off the main thread while the main looper runs. */
    fun <T> onMain(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    /**
     * The sign-in screen that [host] started for a result: loads its login page from the stand-in
     * as a browser would, hands the redirect back, delivers the screen's result to [host] and loads
     * the member's details.
     */
    fun completeSignIn(host: Activity) {
        val compose = compose!!
        val started = shadowOf(host).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, started.intent).setup()
            .also { controllers += it }
        // The quick-login page first: its button starts the login page.
        compose.onNode(hasText("Sign in to", substring = true) and hasClickAction()).performClick()
        idleUntil { screen.get().viewModel.uiState.url != null }
        val redirect = SignInStandIn.followLoginPage(screen.get().viewModel.uiState.url!!, signIn)
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        idleUntil { screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen.get()).resultIntent)
        // The member's details, as the SDK loads them after a sign-in (requests carry the member's tokens with them).
        onMain { TicketsSDKSingleton.getDetails() }
    }

    /** The events screen's signed-out Sign In button on [tickets], then the sign-in SDK's pages, as the member goes. */
    fun signInFromSignedOutScreen(tickets: Activity) {
        val button = hasText("Sign In") and hasClickAction()
        idleUntil { compose!!.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose!!.onNode(button).performClick()
        idleUntil { shadowOf(tickets).peekNextStartedActivityForResult() != null }
        completeSignIn(tickets)
    }

    /** Opens the app's tickets screen and signs the seeded member in from it, as its events screen does. */
    fun signInOnTicketsScreen(): ActivityController<TicketsActivity> =
        Robolectric.buildActivity(TicketsActivity::class.java).setup().also { controller ->
            val tickets = controller.get()
            idleUntil { tickets.supportFragmentManager.findFragmentById(R.id.tickets_events_container) != null }
            tickets.startActivityForResult(TicketsSDKSingleton.getLoginIntent(tickets)!!, 1)
            completeSignIn(tickets)
        }

    /** The signed-in member's events list entry of [hostEventId]. */
    fun eventInfo(hostEventId: String): TmxEventListModel.EventInfo = TmxEventListModel.EventInfo.fromTmEvent(
        onMain { TicketsSDKSingleton.getEvents(ApplicationProvider.getApplicationContext()) }.getOrThrow()
            .first { it.mHostEventId == hostEventId }
    )

    /** The texts of the shown text views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
