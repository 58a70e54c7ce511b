/*
 * Lists the ways to choose a ticket recipient: take one from the device contacts, type one in
 * manually, reuse a recent contact, or cancel the ticket transfer. The composable is stateless.
 * Each control forwards straight to one caller callback, and only the recent-contact rows pass
 * data back, namely the tapped Contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

/**
 * Row-scoped cancel label content in the theme's button text color and titleMedium style.
 */
internal val ContactSelection_cancelButton: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Label content for adding from contacts. No color is set, so it takes the surrounding content
 * color.
 */
internal val ContactSelection_mobileAppNavigationButton: @Composable (RowScope.() -> Unit) = {
    val text_01: String = stringResource(R.string.tickets_assign_step3_add_from_my_contacts)
    Text(
        text = text_01,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Label content for manual entry in the theme's button text color.
 */
internal val ContactSelection_deviceAppNavigationButton: @Composable (RowScope.() -> Unit) = {
    val text_02: String = stringResource(R.string.tickets_assign_step3_enter_manually)
    Text(
        text = text_02,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * The recent list may be null or empty. In either case the recent-contacts section is skipped
 * entirely.
 */
@Composable
internal fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentlyContactsSelected: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected : () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        // Filled primary button. Its onClick is the caller's callback itself, not a wrapper.
        Button(
            onClick = onAddFromMyContact,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primary
            ),
            content = { androidx.compose.material3.Text(stringResource(R.string.tickets_assign_step3_add_from_contacts)) }
        )

        // Outlined button with a 1 dp primary-colored border for manual entry.
        OutlinedButton(
            onClick = onEnterManually,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, color = AssignTheme.colors.primary),
            content = { androidx.compose.material3.Text(stringResource(R.string.tickets_assign_step3_enter_manually)) }
        )

        // The header, the spacing and the rows all depend on there being at least one recent
        // contact.
        if (recentlyContactsSelected != null && recentlyContactsSelected.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.tickets_assign_step3_recent_contacts),
                style = MaterialTheme.typography.bodySmall,
                color = Color(android.graphics.Color.parseColor("#646464")),
            )
            Spacer(modifier = Modifier.height(8.dp))

            recentlyContactsSelected.forEach {
                // Each row passes the Contact it reports back through onResentContactSelected. An
                // 8 dp gap follows every row, including the last one.
                Contact(it, { contact -> onResentContactSelected(contact) }, null)
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

        // Grey divider that separates the choices from the cancel-transfer action.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().
            padding(top = 8.dp, bottom = 8.dp),
            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
        // Full-width text button that cancels the transfer of this ticket through the caller's
        // callback.
        TextButton(
            onClick = onCancelTicketSelected,
            Modifier.fillMaxWidth()
        ) {
            androidx.compose.material3.Text(stringResource(R.string.tickets_assign_step3_cancel_ticket_transfer))
        }
    }
}
