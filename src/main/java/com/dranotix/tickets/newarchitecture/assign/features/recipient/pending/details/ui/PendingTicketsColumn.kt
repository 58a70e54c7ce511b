package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

/**
 * A Composable function that accepts one argument [ColumnScope], describing
 * the list of pending tickets.
 * Includes a Column with one item per ticket and its status text.
 * Initialized with two arguments:
 *  - [assignDetails] - Ongoing assign pending transfer details.
 *  - [defaultStatusText] - Default status text.
 */
@Composable
internal fun ColumnScope.PendingTicketsColumn(
    assignDetails: PendingTransferDetails.Assign,
    defaultStatusText: String
) {
    Column(modifier = Modifier.padding(8.dp)) {
        // Each ticket gets one PendingTicketItem, in list order. An empty ticket list
        // renders an empty Column with 8 dp padding.
        assignDetails.tickets.forEach {
            // Dependant tickets format their string with defaultStatusText upper-cased.
            // Other tickets use the fixed assigned-to-you string, which takes no argument.
            val statusText = if (it.isDependant) {
                stringResource(
                    id = R.string.tickets_assign_assigned_to_your_dependant,
                    defaultStatusText.uppercase()
                )
            } else {
                stringResource(id = R.string.tickets_assign_assigned_to_you)
            }

            PendingTicketItem(
                it.title,
                statusText
            )
        }
    }
}
