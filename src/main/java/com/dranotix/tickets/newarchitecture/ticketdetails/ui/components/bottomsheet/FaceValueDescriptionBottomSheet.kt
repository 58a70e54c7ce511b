/*
 * Shows a bottom sheet that explains face value tickets, with a fixed title and description taken
 * from string resources, plus a design-time preview.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheet
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FaceValueDescriptionBottomSheet(onDismiss: () -> Unit) {
    // Dismissal is passed straight to the caller's callback; this composable keeps no visibility
    // state of its own.
    TicketDetailsBottomSheet(
        title = stringResource(id = R.string.tickets_ticket_details_face_value_ticket_title),
        onDismiss = onDismiss
    ) {
        // The description uses the SDK theme's colors and typography rather than fixed values.
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(R.string.tickets_ticket_details_face_value_ticket_description),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodyMedium
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FaceValueDescriptionBottomSheetPreview() {
    // Wrapping the preview in the SDK theme gives the description its theme colors and typography.
    TicketsSDKTheme {
        // The preview has no dismissal to handle, so it passes an empty lambda.
        FaceValueDescriptionBottomSheet(onDismiss = {})
    }
}
