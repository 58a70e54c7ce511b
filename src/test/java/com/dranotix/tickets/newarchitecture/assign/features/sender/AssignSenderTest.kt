/*
 * Drives AssignSenderActivity through its view model: tests dispatch events and read viewState
 * instead of touching views. setUp starts a TicketsApiStub that records requests and points the
 * SDK's base URL at it, loads the Koin modules, stores a signed-in member in UserInfoManager and
 * PSDKBridge, then opens the sheet for an event with three available tickets. Dispatches take
 * effect asynchronously, so await and until run the main looper until the state shows the expected
 * result. The flow moves from the attending choice to the member's own ticket in step 2 and the
 * assignees in step 3.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAttending
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnOwner
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.stub.TicketsApiStub
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The "transfer tickets" sheet: keep a ticket, give the others away, take one back. */
@RunWith(AndroidJUnit4::class)
class AssignSenderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new stub is created for each test and closed in tearDown.
     */
    private lateinit var stub: TicketsApiStub
    private lateinit var screen: AssignSenderActivity
    /**
     * Getters, so every read sees the live view model and its latest state.
     */
    private val viewModel: AssignSenderViewModel get() = screen.viewModel
    private val state: AssignSenderState get() = viewModel.viewState.value
    /**
     * The mail contact used as the recipient throughout.
     */
    private val jane = Contact("Jane", "Doe", "jane@club.example", Contact.Type.MAIL)

    @Before
    fun setUp() {
        // The stub is built with a lambda that returns the seeded member id.
        stub = TicketsApiStub { "member-1" }
        // The property is set before the modules load, so the SDK's requests go to this stub.
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stub.baseUrl)
        TicketsSdkKoinContext.loadModules(context)
        // What the SDK keeps once the member is signed in and looked up.
        val member = TMMemberInfo(
            archticsMember = TMMemberInfo.ArchticsMember(localId = "member-1"),
            hostMember = TMMemberInfo.HostMember(firstName = "Sam", email = "sam@club.example")
        )
        // This stores the member data the SDK would hold after sign-in and lookup.
        UserInfoManager.getInstance().setTmMemberInfo(member, null, null)
        TicketsSdkKoinContext.koin.get<PSDKBridge>().initialize(member)
        // Three tickets, T-1 to T-3, all AVAILABLE with every flag false.
        val tickets = listOf("T-1", "T-2", "T-3").map { id ->
            TicketUI(id, "Sec M12 Row F Seat $id", TicketUI.Status.AVAILABLE, TicketUI.Status.AVAILABLE, false, false, false, false, false)
        }
        val event = EventUI("E-R1", "Round 1: Club v Rivals", true, false, false, true, tickets, false)
        // newAssign builds the launch intent that carries the event.
        screen = Robolectric.buildActivity(AssignSenderActivity::class.java, AssignSenderActivity.newAssign(context, event))
            .setup().get()
        // Step 1's options appearing marks the screen as ready for dispatches.
        until { state.step1.options != null }
    }

    @After
    fun tearDown() = stub.close()

    /**
     * The deadline is real time, while each pass advances the main looper by 20 ms. It returns the
     * first non-null value, or fails with the current state in the message.
     */
    private fun <T : Any> await(value: () -> T?): T {
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
        }
        throw AssertionError("timed out; state: $state")
    }

    /**
     * takeIf turns the condition into true or null, so await keeps polling until the condition
     * holds.
     */
    private fun until(condition: () -> Boolean) = await { true.takeIf { condition() } }

    /** Yes, I'm going: keep the first ticket, then give the second to Jane entered by hand. */
    private fun keepOneAndGiveOneToJane() {
        viewModel.dispatch(OnAttending.Yes)
        // The first ticket, T-1, is kept for the member.
        viewModel.dispatch(OnOwner.SelectTicket.Click(await { state.step2?.tickets?.firstOrNull() }, false))
        // With T-1 kept, the first ticket offered in step 3 is T-2.
        val second = await { state.step3?.tickets?.firstOrNull() }
        viewModel.dispatch(OnAssignee.SelectTicket.Assign(second))
        // This opens manual entry with AU as the device country.
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Click("AU"))
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(jane, false))
        // The helper returns only once the recipient's assign is confirmed in state.
        until { state.step3?.confirmed?.confirmedTickets?.any { it.assignee != null } == true }
    }

    @Test
    fun keepingATicketAndAssigningAnotherSendsBothAssignsAndTellsTheSender() {
        keepOneAndGiveOneToJane()

        // Two assign posts: one keeps T-1 for the member and one gives T-2 away.
        assertEquals(listOf("POST /api/v1/assigns.json", "POST /api/v1/assigns.json"), stub.requests)
        assertEquals(Stepper.STEP_3, state.stepper)
        assertEquals("T-1", state.step2?.confirmed?.selectedTicket?.id)
        val assigned = state.step3!!.confirmed!!.confirmedTickets.first()
        assertEquals("T-2" to jane, assigned.ticket.id to assigned.assignee?.contact)
        // No SMS or mail app here, so the sender is told with a toast.
        until { state.step3?.confirmed?.transferSentOrCancelledNotification == null }
        assertEquals("Tickets sent to Jane Doe", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun takingATicketBackCancelsItsAssignAndOffersTheTicketAgain() {
        keepOneAndGiveOneToJane()
        val ticket = state.step3!!.confirmed!!.confirmedTickets.first().ticket
        viewModel.dispatch(OnAssignee.Confirmed.Delete(jane, ticket))
        // Delete only opens the cancel dialog; confirming it is what sends the cancellation.
        viewModel.dispatch(OnAssignee.Confirmed.CancelTransferDialog.Confirm(jane, ticket))

        until { state.step3?.confirmed?.confirmedTickets?.none { it.assignee != null } == true }
        // The DELETE targets the id the stub gave the recipient's assign.
        assertEquals("DELETE /api/v1/assign/AS-2.json", stub.requests.last())
        // With the ticket offered again, the stepper goes back to step 2.
        assertEquals(Stepper.STEP_2, state.stepper)
        assertEquals(R.string.tickets_assign_transfer_cancelled, state.snackMessage)
    }

    @Test
    fun withAMailAppTheSenderIsOfferedItOnce() {
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        shadowOf(context.packageManager).addActivityIfNotPresent(mailApp)
        // A matching SENDTO mailto filter lets the mail share resolve, so the sheet starts a
        // chooser instead of toasting.
        shadowOf(context.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        keepOneAndGiveOneToJane()

        val chooser = await { shadowOf(screen).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // An extra second of looper time gives any repeated offer the chance to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun notAttendingHandsOverToTheTransferFlow() {
        viewModel.dispatch(OnAttending.No)

        // Choosing not to attend finishes this activity.
        until { screen.isFinishing }
        assertEquals(NavigationType.TRANSFER, screen.senderNavigationManager.getCurrentNavigationType())
    }

    @Test
    fun aBadAddressOrARecipientWhoAlreadyHasATicketIsRefused() {
        keepOneAndGiveOneToJane()
        // T-3 is the only ticket still without an assignee.
        val third = state.step3!!.confirmed!!.confirmedTickets.first { it.assignee == null }.ticket
        viewModel.dispatch(OnAssignee.SelectTicket.Assign(third))
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Click("AU"))
        // UseMail switches manual entry from phone to mail.
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail)
        // An address with nothing after the @ fails validation and sets INVALID_EMAIL on the mail
        // source.
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(Contact("Al", "Bo", "al@", Contact.Type.MAIL), false))
        until { (state.step3?.assigneeSelection?.selectContact?.source as? Source.Mail)?.error == ContactErrorType.INVALID_EMAIL }

        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(jane, false))
        val error = await { (state.viewStatus as? AssignSenderState.ViewStatus.SpecificError)?.error }
        // The same recipient cannot take a second ticket.
        assertEquals(AssignSenderError.AssigneeHasAlreadyBeenSelected(jane), error)
        // Still only the helper's two posts: neither refusal reached the server.
        assertEquals(2, stub.requests.size)
    }

    @Test
    fun thePhoneFieldStartsOnTheDeviceCountryAndTakesAnother() {
        viewModel.dispatch(OnAttending.Yes)
        viewModel.dispatch(OnOwner.SelectTicket.Click(await { state.step2?.tickets?.firstOrNull() }, false))
        viewModel.dispatch(OnAssignee.SelectTicket.Assign(await { state.step3?.tickets?.firstOrNull() }))
        // Manual entry starts on the phone source, with CA as the device country.
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Click("CA"))
        val selector = await { (state.step3?.assigneeSelection?.selectContact?.source as? Source.Phone)?.countrySelector }
        assertEquals(R.string.country_name_ca, selector.selectedCountryOption.id)

        val uk = selector.countryOptions.first { it.id == R.string.country_name_uk }
        viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(uk))
        until { (state.step3?.assigneeSelection?.selectContact?.source as? Source.Phone)?.countrySelector?.selectedCountryOption == uk }
        // Only the post that kept the member's ticket was sent; changing the country sends no
        // request.
        assertTrue(stub.requests.size == 1)
    }
}
