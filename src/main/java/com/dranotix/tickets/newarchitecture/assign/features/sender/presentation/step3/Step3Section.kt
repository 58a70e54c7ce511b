/*
 * Draws step 3 of the assign sender from AssignSenderState.Step3: a card of ticket rows, then
 * every sheet, dialog and launcher of the step below it. Each composable reads the step state and
 * sends an AssignSenderEvents value through onEvent. None of them changes the step itself; the
 * next state decides what is drawn. Each row picks its look in a fixed order: an active assignee
 * selection for that ticket first, then a confirmed assignee, then whether the ticket is
 * available. Navigation flags in the state are acted on while composing and are then cleared
 * through OnResetNavigations.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase.TransferSentMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable

/**
 * Step 3: one row per ticket not kept by the owner. A row is the assignee it went to, the
 * assignee being chosen, a ticket to assign or one that cannot be assigned. The sheets and
 * dialogs of the step, the contact picker and the message to the recipient hang off it too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3Section(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    step3: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    cancelTransferTitle: String,
    cancelTransferMessage: String,
    reassignMessage: String,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultSubtitleSelectionSummary: String,
) {
    // One sheet state is shared by the new-contact sheet, both CancelTransferDialog uses and all
    // four WarningSheet uses. skipPartiallyExpanded = false lets a sheet rest half open before it
    // expands fully.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The country of the configuration's first locale, for example "US" for en-US. It is sent only
    // with UsePhone, when manual entry is switched to a phone number, so the state can preset the
    // dial country.
    val systemCountryCode = LocalConfiguration.current.locales[0].country
    // Both parts of the step are nullable and are read once here. The card rows and the sheets
    // below all test these same two values.
    val selection = step3.assigneeSelection
    val confirmed = step3.confirmed

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        // The green strip across the top of the card is drawn only once the step reports itself
        // completed.
        if (step3.completed) {
            Box(Modifier.height(6.dp).fillMaxWidth().background(Color(0xFF19A469), RectangleShape))
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.tickets_assign_step3),
                color = Color(0xFF646464),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    if (isGroupAdmin) R.string.tickets_group_assign_step3_title else R.string.tickets_assign_step3_title
                ),
                color = Color(0xFF121212),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Confirmed tickets take priority when present. Otherwise every step ticket is wrapped
            // as a ConfirmedTicket built from the ticket alone, so the same row logic serves both
            // cases.
            val rows = confirmed?.confirmedTickets
                ?: step3.tickets.map { AssignSenderState.Step3.Confirmed.ConfirmedTicket(it) }
            // With no rows, the placeholder is shown and the loop draws nothing. The transfer
            // button below is still drawn.
            if (rows.isEmpty()) NoTicketsAvailable()
            rows.forEachIndexed { index, row ->
                val assignee = row.assignee
                // The order of the branches matters. A row whose ticket id matches the active
                // selection shows the selection editor even if it already has a confirmed
                // assignee, so editing an assigned ticket replaces its summary in place. For
                // example, if ticket "A" has an assignee and selection.ticket.id is "A",
                // AssigneeSelection is drawn, not ConfirmedAssignee.
                when {
                    selection != null && selection.ticket.id == row.ticket.id -> AssigneeSelection(
                        isGroupAdmin,
                        assignToDependentEnabled,
                        selection.ticket,
                        selection.selectContact,
                        selection.contactSelected,
                        onEvent,
                        dependantSectionTitle,
                        dependantSectionSubtitle
                    )

                    // Delete carries both the contact and the ticket it holds, so the state can
                    // remove that one assignment. Edit carries only the contact.
                    assignee != null -> ConfirmedAssignee(
                        assignee = assignee,
                        onResetCallback = { onEvent(OnAssignee.Confirmed.Delete(assignee.contact, assignee.selectedTicket)) },
                        onEditCallback = { onEvent(OnAssignee.Confirmed.Edit(assignee.contact)) },
                        defaultSubtitleSelectionSummary = defaultSubtitleSelectionSummary
                    )

                    // Only AVAILABLE tickets can start an assignment. The click sends back the
                    // ticket that TicketSelectable hands to the callback, and every other status
                    // falls through to the read-only row.
                    row.ticket.status == Ticket.Status.AVAILABLE -> TicketSelectable(
                        ticket = row.ticket,
                        text = stringResource(R.string.tickets_assign_step3_assign_ticket),
                        onClick = { onEvent(OnAssignee.SelectTicket.Assign(it)) }
                    )

                    else -> TicketNonSelectable(row.ticket)
                }
                // Dividers go only between rows. With 3 rows, dividers follow indexes 0 and 1 but
                // not the last one.
                if (index < rows.size - 1) {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = Color(0xFFD6D6D6))
                }
            }
            // This button sits below the rows in every state, including when there are no rows. It
            // asks the state to switch to the transfer flow, and goToTransferFlow further down
            // performs the navigation.
            TextButton(onClick = { onEvent(OnAssignee.RequestStartTransfer) }, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.tickets_assign_step3_transfer_instead))
            }
        }
    }

    // ContactPicker is composed on every pass so its activity-result launcher stays registered. It
    // launches only while the state's launchContactPicker flag is true, and a missing selection
    // counts as false.
    val selectContact = selection?.selectContact
    ContactPicker(selectContact?.launchContactPicker == true, onEvent)
    // Once a picked contact's details are loaded into the state, this dialog lists them. Choosing
    // an entry sends it with assignToDependentEnabled, and dismissing it clears the pick.
    selectContact?.contactDetails?.let { details ->
        ContactSelectionDialog(
            contactDetails = details,
            onItemClicked = {
                onEvent(OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact(it, assignToDependentEnabled))
            },
            onDismiss = { onEvent(OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss) }
        )
    }
    // A source in the state means manual contact entry is open. Only a Phone source carries a
    // country selector, so a mail source passes null countriesSelectorParams.
    selectContact?.source?.let { source ->
        val countrySelector = (source as? Source.Phone)?.countrySelector
        // Switching the entry type sends UseMail for mail. Any other type sends UsePhone with the
        // device country read above.
        NewContact(
            sheetState = sheetState,
            viewState = source,
            onChangeManualContactType = { type ->
                onEvent(
                    if (type == Contact.Type.MAIL) OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail
                    else OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone(systemCountryCode)
                )
            },
            onCancel = { onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel) },
            onConfirm = { onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(it, assignToDependentEnabled)) },
            countriesSelectorParams = countrySelector?.let {
                // The selector's options, current choice and open flag all come from state.
                // Opening, choosing and dismissing only send events, and the sheet redraws from
                // the next state.
                CountriesSelectorParams(
                    selectedCountryOption = it.selectedCountryOption,
                    countryOptions = it.countryOptions,
                    isCountriesSelectorOpened = it.isCountriesSelectorOpened,
                    onOpenCountriesSelector = { option ->
                        onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector(option))
                    },
                    onSelectorCountryOption = { option ->
                        onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(option))
                    },
                    onDismissCountrySelector = { onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector) }
                )
            }
        )
    }

    // The edit-confirmation dialog reuses CancelTransferDialog with the reassign texts. On
    // confirm, it sends EditContact with the updated contact carried by the dialog state, the
    // selection's preselected tickets and false.
    val contactSelected = selection?.contactSelected
    contactSelected?.showConfirmContactEditDialog?.let {
        CancelTransferDialog(
            sheetState = sheetState,
            dialogTitle = stringResource(R.string.tickets_assign_step3_reassign_tickets_title),
            dialogBody = reassignMessage,
            closeButtonText = stringResource(R.string.tickets_assign_cancel),
            confirmButtonText = stringResource(R.string.tickets_assign_step3_reassign_tickets_confirm),
            onCancel = { onEvent(OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog) },
            onConfirm = {
                onEvent(
                    OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                        it.updatedContact, contactSelected.preselectedTickets, false
                    )
                )
            }
        )
    }

    // The cancel-transfer dialog confirms with the contact and ticket stored in its own state, not
    // with the current selection.
    confirmed?.showCancelTransferDialog?.let {
        CancelTransferDialog(
            sheetState = sheetState,
            dialogTitle = cancelTransferTitle,
            dialogBody = cancelTransferMessage,
            closeButtonText = stringResource(R.string.tickets_assign_close),
            confirmButtonText = stringResource(R.string.tickets_assign_step3_cancel_yes),
            onCancel = { onEvent(OnAssignee.Confirmed.CancelTransferDialog.Dismiss) },
            onConfirm = { onEvent(OnAssignee.Confirmed.CancelTransferDialog.Confirm(it.contact, it.ticket)) }
        )
    }

    // A partly failed update gives two variants. When the tickets went back to the original
    // recipient, the sheet shows the "original" message with an edit button, and its second
    // callback sends Edit. Any other incomplete result shows the failure message with OK, and the
    // second callback sends GoBack. The first callback sends CloseEdit in both variants.
    confirmed?.assignUpdateIncomplete?.let { incomplete ->
        val keptWithFirst = incomplete is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess
        WarningSheet(
            sheetState,
            stringResource(R.string.tickets_assign_update_incomplete_title),
            stringResource(
                if (keptWithFirst) R.string.tickets_assign_update_incomplete_original_message
                else R.string.tickets_assign_update_incomplete_failed_message
            ),
            stringResource(if (keptWithFirst) R.string.tickets_assign_update_incomplete_edit else R.string.tickets_assign_ok),
            { onEvent(OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit) },
            {
                onEvent(
                    if (keptWithFirst) OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit
                    else OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack
                )
            }
        )
    }

    // Both callbacks of this warning send the same dismiss event, so either way of closing it only
    // clears the flag.
    if (step3.showEditInProgressWarning) {
        WarningSheet(
            sheetState,
            stringResource(R.string.tickets_assign_edit_in_progress_warning_title),
            stringResource(R.string.tickets_assign_edit_in_progress_warning_message),
            stringResource(R.string.tickets_assign_ok),
            { onEvent(OnAssignee.Confirmed.OnDismissEditInProgressWarning) },
            { onEvent(OnAssignee.Confirmed.OnDismissEditInProgressWarning) }
        )
    }
    // The two callbacks differ here: the first only dismisses the warning, while the second asks
    // to return to the my-tickets screen.
    if (step3.showNoTicketsAvailableForTransferWarning) {
        WarningSheet(
            sheetState,
            stringResource(R.string.tickets_assign_step3_no_tickets_to_transfer_title),
            stringResource(R.string.tickets_assign_step3_no_tickets_to_transfer_message),
            stringResource(R.string.tickets_assign_return_to_my_tickets),
            { onEvent(OnAssignee.DismissNoTicketsAvailableForTransferWarning) },
            { onEvent(OnAssignee.ReturnToMyTickets) }
        )
    }
    // As with the edit-in-progress warning, both callbacks send the same dismiss event.
    if (step3.showNoTransferrableTicketsError) {
        WarningSheet(
            sheetState,
            stringResource(R.string.tickets_assign_transfer_disabled_title),
            stringResource(R.string.tickets_assign_transfer_disabled_msg),
            stringResource(R.string.tickets_assign_ok),
            { onEvent(OnAssignee.DismissNoTransferrableTicketsError) },
            { onEvent(OnAssignee.DismissNoTransferrableTicketsError) }
        )
    }

    // The message composer and its toast are composed only while the confirmed state holds a
    // sent-or-cancelled notification.
    confirmed?.transferSentOrCancelledNotification?.let { RecipientMessage(it, onEvent) }

    // Navigation runs during composition and is reset at once, as step 1 does.
    if (step3.goToTransferFlow) {
        // Without the reset event, every later recomposition that still saw the flag set would
        // call the navigator again.
        navigator.toTransfer()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
    // This check is separate from the one above, so if both flags are set, both navigations run in
    // the same pass.
    if (step3.goToMyTickets) {
        navigator.toMyTicketsScreen()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}

/** Opens the device's contact picker once per request; a picked contact's details are fetched. */
@Composable
private fun ContactPicker(launch: Boolean, onEvent: (AssignSenderEvents) -> Unit) {
    // PickContact hands back the picked contact's Uri, or null when the picker is closed without a
    // choice. A Uri triggers a details request, and null dismisses the pick.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        onEvent(
            if (uri != null) OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails(uri)
            else OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss
        )
    }
    // The effect is keyed on launch, so it runs only when the flag changes. A flag that stays true
    // across recompositions opens the picker once. The flag must turn false and then true again to
    // open it a second time.
    LaunchedEffect(launch) {
        if (launch) launcher.launch(null)
    }
}

/** Hands the recipient's message to an SMS or mail app; the toast tells the sender what happened. */
@Composable
private fun RecipientMessage(
    notification: TransferSentOrCancelledNotification,
    onEvent: (AssignSenderEvents) -> Unit
) {
    // Whether the notification is a cancellation picks the events sent by both the composer's
    // result and the toast callback.
    val cancelled = notification.mailOrSmsMessage is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled
    // The activity result itself is ignored. Only the return from the SMS or mail app matters, and
    // it tells the state the composer was closed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onEvent(
            if (cancelled) OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled
            else OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed
        )
    }
    // An accepted-tickets notification with no message yields a null body. A cancellation always
    // builds one from its transferred count and event name.
    val body = when (val message = notification.mailOrSmsMessage) {
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted -> message.message?.let {
            // ticketsCount is passed twice: first as the quantity that picks the plural form, then
            // as the first format argument. For example, a count of 1 picks the singular text and
            // prints "1".
            pluralStringResource(R.plurals.tickets_assign_accept_tickets_message, it.ticketsCount, it.ticketsCount, it.eventName, it.acceptUrl)
        }
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled ->
            pluralStringResource(
                R.plurals.tickets_assign_cancelled_tickets_message,
                message.message.ticketsTransferredCount,
                message.message.ticketsTransferredCount,
                message.message.eventName
            )
    }
    // The toast names the contact only for a new assign. An updated assign and a cancellation use
    // fixed texts.
    val toast = when (val toastMessage = notification.toastMessage) {
        is TransferSentOrCancelledNotification.ToastMessage.TransferSent -> when (val sent = toastMessage.message) {
            is TransferSentMessage.NewAssign -> stringResource(R.string.tickets_assign_transfer_sent_to, sent.contactName)
            TransferSentMessage.UpdatedAssign -> stringResource(R.string.tickets_assign_transfer_updated)
        }
        TransferSentOrCancelledNotification.ToastMessage.TransferCancelled -> stringResource(R.string.tickets_assign_transfer_cancelled)
    }
    // The composer gets the launcher, the contact and the body to open the right app. Its toast
    // callback sends NotificationSent, or TransferCancelledNotified for a cancellation.
    MessageComposer(
        notificationAppLauncher = launcher,
        toastMessage = toast,
        onToastDisplayedCallback = {
            onEvent(
                if (cancelled) OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified
                else OnAssignee.TicketSelected.ContactSelected.NotificationSent
            )
        },
        contact = notification.contact,
        messageBody = body
    )
}
