/*
 * Renders one confirmed assignee in step 3 of the sender assignment flow. A ConstraintLayout
 * header shows the contact's name and the assignee's status, with edit and delete icons at the
 * end. A summary of the assignee's selected and dependant tickets sits below the header. The
 * composable has no state of its own: it reads the Step3.Confirmed.Assignee it is given and hands
 * taps to the two callbacks, which the caller must supply. A preview builds sample Contact, Ticket
 * and Assignee values to render it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary

/**
 * Stateless, so it recomposes with whatever assignee it receives, and onEditCallback and
 * onResetCallback are only ever triggered by the two icons.
 */
@Composable
fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onResetCallback: () -> Unit,
    onEditCallback: () -> Unit,
    defaultSubtitleSelectionSummary: String
) {
    Column {
        ConstraintLayout(
            modifier =
                Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
        ) {
            // All five refs are created on every composition, but edit, spacer and delete are only
            // attached when the icons are composed, so unused refs are simply left unconstrained.
            val (
                title,
                subtitle,
                edit,
                spacer,
                delete
            ) = createRefs()
            // The first and last name are passed as format arguments to the string resource, so
            // their placement and wording come from that resource rather than from this code.
            Text(
                text =
                    stringResource(
                        R.string.tickets_assign_step3_assignee_tickets,
                        assignee.contact.firstName,
                        assignee.contact.lastName
                    ),
                modifier =
                    Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .padding(bottom = 8.dp),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.h6
            )
            // Shows the raw name of the status value, not a localized string; with the preview's
            // Assignee.Status.ACCEPTED it reads ACCEPTED.
            Text(
                text = assignee.status.name,
                modifier =
                    Modifier
                        .constrainAs(subtitle) {
                            top.linkTo(title.bottom)
                            start.linkTo(parent.start)
                        },
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.body2
            )
            // Edit and delete actions are only offered while no ticket has been scanned
            if (!assignee.hasScannedTickets) {
                // canEdit hides only the edit icon, while the delete icon and spacer stay, so an
                // assignee without edit rights can still be reset.
                if (assignee.canEdit) {
                    Image(
                        painter =
                            painterResource(
                                R.drawable.edit
                            ),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .constrainAs(edit) {
                                    // Linking top to the title's top and bottom to the subtitle's
                                    // bottom centres the icon vertically across both text lines.
                                    top.linkTo(title.top)
                                    bottom.linkTo(subtitle.bottom)
                                    end.linkTo(spacer.start)
                                }
                                .size(size = 20.dp)
                                .clickable(
                                    onClick = onEditCallback
                                ),
                        contentScale = ContentScale.Fit
                    )
                }
                // The 8dp gap is built by chaining delete to the parent end, this spacer's end to
                // delete's start, and edit's end to the spacer's start. The spacer is composed
                // even when the edit icon is absent.
                Spacer(
                    modifier =
                        Modifier
                            .constrainAs(spacer) {
                                end.linkTo(delete.start)
                            }
                            .width(8.dp)
                )
                // The trash icon anchors the right-hand chain at the parent's end, and tapping it
                // calls onResetCallback.
                Image(
                    painter =
                        painterResource(
                            R.drawable.trash
                        ),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .constrainAs(delete) {
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                end.linkTo(parent.end)
                            }
                            .size(size = 20.dp)
                            .clickable(
                                onClick = onResetCallback
                            ),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Always shown, even when the icons are hidden. The third argument is passed as null, and
        // the default subtitle string is forwarded unchanged.
        TicketsSelectionSummary(
            assignee.selectedTicket,
            assignee.dependantTickets,
            null,
            defaultSubtitleSelectionSummary
        )
    }
}

@Preview
@Composable
fun ConfirmedAssigneePreview() {
    // The final lambda returns its input unchanged, so any transformation Contact applies to its
    // value has no effect in the preview.
    val contact =
        Contact(
            "Firstname",
            "Lastname",
            "+15555550100",
            Contact.Type.PHONE,
            { value ->
                value
            }
        )
    val ticket =
        Ticket(
            "1",
            "Test Event",
            Ticket.Status.AVAILABLE,
            Ticket.Status.AVAILABLE,
            true,
            false
        )
    // Arguments are positional, so which flags control the scanned and edit checks depends on the
    // constructor's parameter order.
    val assignee =
        AssignSenderState.Step3.Confirmed.Assignee(
            contact,
            false,
            true,
            ticket,
            null,
            Assignee.Status.ACCEPTED
        )
    // The callbacks do nothing, so tapping the icons in the preview has no effect.
    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}
