/*
 * Shows a dialog that lets the user pick one phone number or email address from a device contact's
 * ContactDetails. Each tap builds a Contact from the detail's names plus the tapped value and
 * gives it to onItemClicked. The dialog's only button and any outside dismissal both call
 * onDismiss, so picking an entry and closing the dialog are separate steps for the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Row-scoped cancel label content in titleMedium style with no color set.
 */
internal val ContactSelectionDialog_cancelButton: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Title content with the contact-source prompt in a fixed dark color.
 */
internal val ContactSelectionDialog_title: @Composable (() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_step3_select_contact_source)
    Text(
        text = text,
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * contactDetails supplies the names and two lists of values. Either list may be empty, in which
 * case its section is omitted.
 */
@Composable
fun ContactSelectionDialog(
    contactDetails: ContactDetails,
    onItemClicked: (contact: Contact) -> Unit,
    onDismiss: () -> Unit
) {
    // The confirmButton slot holds a full-width cancel button that only dismisses. No confirm
    // action exists, because a choice is made by tapping a row.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(1f),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.textButtonColors(containerColor = AssignTheme.colors.buttonBackground)
            ) {
                // Uses the platform's built-in cancel string rather than an app resource.
                Text(text = stringResource(id = android.R.string.cancel))
            }
        },
        title = {
            Text(text = stringResource(id = R.string.tickets_assign_step3_select_contact))
        },
        text = {
            Column {
                // Phone section is shown only when the contact has at least one number
                contactDetails.phoneNumbers.takeIf { it.isNotEmpty() }?.let { phoneNumbers ->
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step3_select_phone_number),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // Each number gets its own row. Rows have no explicit key, so the lazy list
                    // tracks them by position.
                    LazyColumn {
                        items(phoneNumbers) { phone ->
                            Text(
                                text = phone,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .clickable {
                                        // Tapping a row does not call onDismiss, so closing the
                                        // dialog after a pick is up to the caller. The names come
                                        // from contactDetails, and the tapped number becomes the
                                        // info.
                                        onItemClicked(
                                            Contact(
                                                firstName = contactDetails.firstName,
                                                lastName = contactDetails.lastName,
                                                info = phone,
                                                type = Contact.Type.PHONE
                                            )
                                        )
                                    }
                                    .padding(16.dp),
                            )
                        }
                    }
                    // This 16 dp gap is drawn only when the phone section exists, and it separates
                    // that section from the emails.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Works like the phone section. If both lists are empty, the dialog shows just its
                // title and the cancel button.
                contactDetails.emails.takeIf { it.isNotEmpty() }?.let { emails ->
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step3_select_email),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    LazyColumn {
                        items(emails) { email ->
                            Text(
                                text = email,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .clickable {
                                        // The tapped address becomes info with type MAIL. As with
                                        // phones, onDismiss is not called here.
                                        onItemClicked(
                                            Contact(
                                                firstName = contactDetails.firstName,
                                                lastName = contactDetails.lastName,
                                                info = email,
                                                type = Contact.Type.MAIL
                                            )
                                        )
                                    }
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            }
        },
        containerColor = Color.White,
    )
}
