/*
 * Shows the add-to-wallet sheet while showSheet is true and opens it on entry, routing both add
 * actions and the sheet's own dismiss through one coroutine that hides the sheet before calling
 * onDismiss.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletBottomSheet
import kotlinx.coroutines.launch

/**
 * Displays [AddToWalletBottomSheet] when [showSheet] is true.
 * Manages hide/callbacks/LaunchedEffect internally; parent only supplies callbacks and visibility.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToWalletBottomSheetHost(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit
) {
    // Returning early drops the remembered state, so each reopening starts with a fresh sheet
    // state and internalDismissed false.
    if (!showSheet) return
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Stops the effect from showing the sheet again after it hid itself but before the parent sets
    // showSheet false.
    var internalDismissed by remember { mutableStateOf(false) }

    fun dismissSheet() {
        scope.launch {
            // hide suspends until the sheet is closed, so onDismiss runs only afterwards.
            sheetState.hide()
            internalDismissed = true
            onDismiss()
        }
    }

    AddToWalletBottomSheet(
        sheetState = sheetState,
        onAddAllTickets = {
            onAddAllTickets()
            dismissSheet()
        },
        onAddMyTickets = {
            onAddMyTickets()
            dismissSheet()
        },
        onDismiss = ::dismissSheet
    )

    // showSheet is always true here, so this runs once per opening unless sheetState changes.
    LaunchedEffect(sheetState, showSheet) {
        if (showSheet && !internalDismissed) {
            sheetState.show()
        }
    }
}
