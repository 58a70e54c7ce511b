/*
 * Draws the step-two card for assigning tickets: a white, grey-bordered card with an icon, the
 * main ticket's title, an uppercase caption and a DependantSection where the user picks dependant
 * tickets and then confirms or cancels. If the state has no ticket, only a "no tickets assigned"
 * title appears next to the icon. The caller owns all state (selection, list-switch visibility,
 * enabled flag), and user actions go back out through the callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import android.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection

/**
 * Holds no state of its own. Unless the caller overrides the defaults, confirm starts enabled and
 * no selection-change callback is passed down.
 */
@Composable
fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    selectedTickets: List<Ticket>?,
    confirmButtonEnabled: Boolean = true,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: (Ticket, List<Ticket>) -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String
) {
    // The border colour is parsed from a hex string by android.graphics.Color and then wrapped as
    // a Compose colour. The same pattern is used for each text colour below.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = ComposeColor.White
        ),
        border = BorderStroke(width = 1.dp, color = ComposeColor(Color.parseColor("#d6d6d6")))
    ) {
        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            // Both branches share all four references. The icon and title constraints name ctaRef
            // even when the no-ticket branch places only the icon and title.
            val (iconRef, titleRef, ctaRef, btnConfirmRef) = createRefs()

            Image(
                modifier = Modifier
                    .constrainAs(iconRef) {
                        // Pinning the icon between the title's top and the caption's bottom
                        // centres it vertically beside the two-line header.
                        top.linkTo(titleRef.top)
                        bottom.linkTo(ctaRef.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp),
                painter = painterResource(
                    id = if (viewState.isEditOperation)
                        R.drawable.ic_circle_green_checkmark
                    else
                        R.drawable.ticket
                ),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )

            // The ticket is used without a null assertion below, including inside the confirm
            // lambda, so this check must smart-cast it to non-null.
            if(viewState.ticket != null) {
                Text(
                    modifier = Modifier.constrainAs(titleRef) {
                        start.linkTo(iconRef.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(ctaRef.top)
                    },
                    text = viewState.ticket.title,
                    color = ComposeColor(Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )

                // The caption's start edge is aligned with the title's start, so the two lines
                // stay left-aligned after the title's 10 dp margin from the icon.
                Text(
                    modifier = Modifier.constrainAs(ctaRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(titleRef.start)
                    },
                    text = stringResource(R.string.tickets_assign_your_ticket).uppercase(),
                    color = ComposeColor(Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall
                )

                // The arguments are positional, so they must match DependantSection's parameter
                // order exactly. The button label reads Update in edit operations and Confirm
                // otherwise.
                DependantSection(
                    Modifier.constrainAs(btnConfirmRef) {
                        top.linkTo(ctaRef.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                    },
                    dependantSectionTitle,
                    dependantSectionSubtitle,
                    stringResource(
                        if (viewState.isEditOperation)
                            R.string.tickets_assign_update
                        else R.string.tickets_assign_confirm
                    ),
                    confirmButtonEnabled,
                    viewState.isEditOperation,
                    onSelectedTicketsChanged,
                    viewState.dependantTickets,
                    selectedTickets,
                    onCancel,
                    { selectedDependantTickets -> onConfirm(viewState.ticket, selectedDependantTickets) },
                    viewState.isTicketsListVisible,
                    onTicketsListSwitchChange
                )
            } else {
                // The fallback message uses the same constraints as the ticket title, so it sits
                // in the same place beside the icon.
                Text(
                    modifier = Modifier.constrainAs(titleRef) {
                        start.linkTo(iconRef.end, margin = 10.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(ctaRef.top)
                    },
                    text = stringResource(R.string.tickets_group_assign_step2_no_tickets_assigned),
                    color = ComposeColor(Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
