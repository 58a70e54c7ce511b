package com.dranotix.tickets

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.main.MainActivity
import com.drametor.aflclubs.main.SplashActivity
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig.api
import com.dranotix.tickets.TicketsRig.idleUntil
import com.dranotix.tickets.TicketsRig.onMain
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The tickets SDK's client, as the app's tickets tab builds it, against the two stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class])
class TicketsClientTest {

    /**
     * An empty rule starts no activity of its own; TicketsRig uses its clock to advance the
     * compositions of the activities the tests start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * SDK state lives in singletons, Koin modules and JVM system properties, so each test needs a
     * fresh start.
     */
    @Before
    fun setUp() = TicketsRig.reset(compose)

    /**
     * finish destroys the activities in reverse start order and then drains the looper.
     */
    @After
    fun tearDown() = TicketsRig.finish()

    /**
     * Every controller is added to TicketsRig.controllers so that tearDown can destroy it.
     */
    private fun openTickets(intent: Intent = Intent(context, TicketsActivity::class.java)): ActivityController<TicketsActivity> =
        Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().also { tickets ->
            TicketsRig.controllers += tickets
            // idleUntil turns the looper in 20 ms steps and fails after 20 s if the fragment never
            // appears.
            idleUntil { tickets.get().supportFragmentManager.findFragmentById(R.id.tickets_events_container) != null }
        }

    /** Signs the seeded member in through the SDK's login intent, as the events screen does. */
    private fun signIn(tickets: TicketsActivity) {
        // completeSignIn reads this started-for-result intent from the activity's shadow, so the
        // intent must be started first.
        tickets.startActivityForResult(TicketsSDKSingleton.getLoginIntent(tickets)!!, 1)
        TicketsRig.completeSignIn(tickets)
        // getDetails is a suspend call, which is why it goes through onMain.
        assertEquals("member-1@example.com", onMain { TicketsSDKSingleton.getDetails() }?.hostMember?.email)
    }

    @Test
    fun theAppsTicketsTabOpensTicketsActivityWithABuiltClient() {
        // The splash, started with ACTION_MAIN, starts MainActivity. That intent is launched
        // through ActivityScenario so the compose rule can find its Tickets tab.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        var opened: Intent? = null
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use { main ->
            compose.onNodeWithText("Tickets").performClick()
            // The click's intent is only captured here; openTickets opens it afterwards.
            main.onActivity { opened = shadowOf(it).nextStartedActivity }
        }
        assertEquals(TicketsActivity::class.java.name, opened?.component?.className)

        val tickets = openTickets(opened!!).get()
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        // These values come from the app's configuration of the client and are checked verbatim.
        assertEquals("afl-club-tickets", auth.apiKey)
        assertEquals("aflclub", auth.clientName)
        assertTrue(tickets.supportFragmentManager.findFragmentById(R.id.tickets_events_container) is EventsContainerFragment)
        // The sign-in SDK's configuration reached the tickets SDK's old singletons.
        assertEquals(auth.apiKey, com.dranotix.tickets.login.ConfigManager.getInstance().consumerApiKey)
    }

    @Test
    fun aSignedInMembersEventsAndOrderTicketsComeFromTheTicketsApi() {
        signIn(openTickets().get())

        // getEvents returns a Result, and getOrThrow surfaces any failure as the test's error.
        val events = onMain { TicketsSDKSingleton.getEvents(context) }.getOrThrow()
        assertEquals(listOf("E-R1", "E-R2", "E-P1", "E-X1"), events.map { it.mHostEventId })
        assertEquals("Round 1: Club v Rivals", events.first().mName)
        // api.requests records each request as a method and path string.
        assertTrue("GET /api/events.json" in api.requests)

        val tickets = onMain { TicketsSDKSingleton.getOrderTickets(context, "O-100", events.first()) }.getOrThrow()
        assertEquals(listOf("T-1", "T-2"), tickets.map { it.mTicketId })
        assertEquals(listOf("21", "22"), tickets.map { it.mSeatLabel })
        // startsWith lets the request carry anything after the path, such as a query.
        assertTrue(api.requests.any { it.startsWith("GET /api/events/securetickets/E-R1.json") })
    }

    @Test
    fun signingOutClearsTheMemberAndTheTicketsApiRefusesTheOldSession() {
        signIn(openTickets().get())
        assertTrue(TMLoginApi.getInstance().isLoggedIn(TMLoginApi.BackendName.HOST))

        var told = false
        // The test checks that the callback has run by the time onMain returns.
        onMain { TicketsSDKSingleton.logout { told = true } }
        assertTrue(told)
        assertFalse(TMLoginApi.getInstance().isLoggedIn(TMLoginApi.BackendName.HOST))
        assertNull(onMain { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.HOST) })
        assertNull(onMain { TicketsSDKSingleton.getDetails() })
        // After sign-out, fetching events ends in a failed Result rather than an exception.
        assertTrue(onMain { TicketsSDKSingleton.getEvents(context) }.isFailure)
    }

    @Test
    fun setEnvironmentAndJumpToOrderOrEventKeepWhatTheyAreGiven() {
        openTickets()
        TicketsSDKSingleton.setEnvironment(
            context, TicketsSDKSingleton.SDKEnvironment.Staging, TicketsSDKSingleton.HostEnvironment.UK
        )
        assertEquals(TicketsSDKSingleton.HostEnvironment.UK, TicketsSDKSingleton.hostEnvironment)
        // The SDK environment is stored in TmxGlobalConstants, not on the singleton.
        assertEquals(TicketsSDKSingleton.SDKEnvironment.Staging, TmxGlobalConstants.getEnvironment())

        TicketsSDKSingleton.jumpToOrderOrEvent(context, "E-R1")
        // The jump starts its activity from the application context, so it is read from the
        // application's shadow.
        val jump = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("E-R1", jump.getStringExtra("JUMPTOEVENT_search_string"))
        assertEquals("any", jump.getStringExtra("JUMPTOEVENT_id_type"))
        // The jump raises the flag, and reading it clears it: true once, then false.
        assertTrue(TicketsSDKSingleton.needInvalidateCache())
        assertFalse(TicketsSDKSingleton.needInvalidateCache())
        // Ends on Production and US so that the Staging and UK choice does not carry into other
        // tests through the singleton.
        TicketsSDKSingleton.setEnvironment(
            context, TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US
        )
    }
}
