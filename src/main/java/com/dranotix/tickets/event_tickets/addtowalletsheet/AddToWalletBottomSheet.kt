/*
 * Shows a modal bottom sheet with two full-width buttons, stacked 8 dp apart inside 16 dp of
 * padding: one to add all of the event's tickets to the wallet and one to add only the member's
 * own. The caller owns the sheet state and every action, and swiping or tapping outside the sheet
 * calls onDismiss.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Asks whether all of the event's tickets or only the member's own go to the wallet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWalletBottomSheet(
    sheetState: SheetState,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The outlined button for all tickets sits above the filled button for the member's
            // own tickets. Neither click hides the sheet here, so each callback has to close it if
            // that is wanted.
            OutlinedButton(onClick = onAddAllTickets, modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsAddToWalletBottomSheetKt.addAllTicketsText)
            Button(onClick = onAddMyTickets, modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsAddToWalletBottomSheetKt.addMyTicketsText)
        }
    }
}
