/*
 * Renders the step-3 card for one ticket, where the sender chooses who receives it. A header shows
 * the ticket title and status. Below it comes one of two bodies: the ContactSelection options
 * while no contact is chosen, or the chosen contact together with either the dependant-ticket
 * section or a cancel button. Nothing is stored locally. Each action becomes an OnAssignee event
 * through onEvent. contactSelected.isEditOperation() changes the icon, the subtitle, the confirm
 * label and which event confirm sends.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection
import java.util.Locale

/**
 * Row-scoped button content with the cancel label in the theme's button text color. It fills the
 * cancel button drawn when no dependant section is shown.
 */
internal val AssigneeSelectionScreen_disabledNaviagationButton: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * selectContact and contactSelected together decide the body. If both are null, only the header is
 * drawn. If both are set, contactSelected wins. isGroupAdmin is used only in the Edit event.
 */
@Composable
fun AssigneeSelection(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    ticket: Ticket,
    selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String
) {
    // The country comes from the current configuration's locale and is read on every composition.
    // It is handed to EnterManually when that option is tapped.
    val config = LocalConfiguration.current
    val systemCountryCode = config.locale.country

    Card(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // Three constraint references tie the icon, title and subtitle to each other.
                val (icon, title, subtitle) = createRefs()
                Image(
                    painter = painterResource(
                        id = when {
                            // An edit operation shows the green checkmark. A new selection, or no
                            // contact at all, shows the ticket icon.
                            contactSelected?.isEditOperation() == true -> R.drawable.ic_circle_green_checkmark
                            else -> R.drawable.ticket
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(icon) {
                            // Linking the icon's top to the title's top and its bottom to the
                            // subtitle's bottom centres it vertically across the two-line text
                            // block.
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            start.linkTo(parent.start)
                        }
                        .size(20.dp),
                    contentScale = ContentScale.Inside
                )
                Text(
                    text = ticket.title,
                    modifier = Modifier.constrainAs(title) {
                        // The title sits 10 dp after the icon. Its top links to the parent and its
                        // bottom to the subtitle, which forms a vertical chain with the subtitle.
                        start.linkTo(icon.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(subtitle.top)
                    },
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = when(contactSelected?.isEditOperation() == true) {
                        true -> stringResource(R.string.tickets_assign_status_pending)
                            .uppercase(Locale.getDefault())
                        else -> ticket.status.name
                    },
                    modifier = Modifier.constrainAs(subtitle) {
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                    },
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The options are shown only before a contact is chosen. Recent contacts are read from
            // selectContact and may be null, which ContactSelection treats as having none.
            if (selectContact != null && contactSelected == null) {
                val recentContacts = selectContact.recentContacts
                // Picking a recent contact sends the ticket, the contact and
                // assignToDependentEnabled together. Cancel sends the ticket alone.
                ContactSelection(
                    onAddFromMyContact = {
                        onEvent(
                            OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click
                        )
                    },
                    onEnterManually = {
                        onEvent(
                            OnAssignee.TicketSelected.SelectContact.EnterManually.Click(systemCountryCode!!)
                        )
                    },
                    recentlyContactsSelected = recentContacts,
                    onResentContactSelected = {
                        onEvent(
                            OnAssignee.TicketSelected.SelectContact.FromRecent.Select(
                                ticket,
                                it,
                                assignToDependentEnabled
                            )
                        )
                    },
                    onCancelTicketSelected = {
                        onEvent(
                            OnAssignee.TicketSelected.SelectContact.Cancel(ticket)
                        )
                    }
                )
            }
            // Once a contact is chosen, its row is drawn with inner padding, followed by a divider
            // and then the confirm area.
            if (contactSelected != null) {
                Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                    // Tapping the row does nothing. The unselect control sends UnselectContact for
                    // this ticket.
                    Contact(
                        contact = contactSelected.contact,
                        onClick = {},
                        onUnselect = {
                            onEvent(
                                OnAssignee.TicketSelected.ContactSelected.UnselectContact(ticket)
                            )
                        }
                    )
                    Divider(
                        color = Color(android.graphics.Color.parseColor("#d6d6d6")),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 8.dp)
                    )
                    // The dependant section needs both a non-null dependantTickets list and the
                    // feature flag. Otherwise only a cancel button is offered.
                    if (contactSelected.dependantTickets != null && assignToDependentEnabled) {
                        DependantSection(
                            modifier = Modifier,
                            title = dependantSectionTitle,
                            subtitle = dependantSectionSubtitle,
                            confirmButtonText = when {
                                // The label is chosen in priority order. Edit gives "update". A
                                // PHONE contact gives "send". Anything else gives "confirm". For
                                // example, a new MAIL contact shows "confirm".
                                contactSelected.isEditOperation() -> stringResource(
                                    R.string.tickets_assign_update
                                )
                                contactSelected.contact.type == Contact.Type.PHONE ->
                                    stringResource(R.string.tickets_assign_send)
                                else -> stringResource(R.string.tickets_assign_confirm)
                            },
                            confirmButtonEnabled = contactSelected.isConfirmButtonEnabled,
                            editOperation = contactSelected.isEditOperation(),
                            onConfirm = { selectedDependantTickets ->
                                onEvent(
                                    if (contactSelected.isEditOperation()) {
                                        // Edit carries isGroupAdmin, the contact, the previous
                                        // preselectedTickets and the newly selected ones. Confirm
                                        // carries the contact, this ticket and the new selection.
                                        OnAssignee.TicketSelected.ContactSelected.Edit(
                                            isGroupAdmin,
                                            contactSelected.contact,
                                            contactSelected.preselectedTickets,
                                            selectedDependantTickets
                                        )
                                    } else {
                                        OnAssignee.TicketSelected.ContactSelected.Confirm(
                                            contactSelected.contact,
                                            ticket,
                                            selectedDependantTickets
                                        )
                                    }
                                )
                            },
                            dependantTickets = contactSelected.dependantTickets,
                            preselectedTickets = contactSelected.preselectedTickets,
                            onTicketsChanged = {
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged(
                                        contactSelected.contact,
                                        it
                                    )
                                )
                            },
                            onCancel = {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket))
                            },
                            ticketsListVisible = contactSelected.isTicketsListVisible,
                            onToggleTickets = {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility(it))
                            }
                        )
                    } else {
                        // Sends the same ContactSelected.Cancel(ticket) event as the dependant
                        // section's own cancel.
                        Button(
                            onClick = {
                                onEvent(
                                    OnAssignee.TicketSelected.ContactSelected.Cancel(ticket)
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp, bottom = 8.dp),
                            content = AssigneeSelectionScreen_disabledNaviagationButton
                        )
                    }
                }
            }
        }
    }
}
