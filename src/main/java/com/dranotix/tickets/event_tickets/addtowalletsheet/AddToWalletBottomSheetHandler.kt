/*
 * Shows a modal add-to-wallet sheet inside a ConstraintLayout by attaching a new ComposeView and
 * composing AddToWalletBottomSheet into it. Each button callback runs the caller's action and then
 * closes the sheet, and dismissing the sheet closes it too. Closing hides the sheet first and
 * removes the added view only afterwards.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun ConstraintLayout.showAddToWalletBottomSheet(
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit
) {
    // Each call attaches its own ComposeView, and only closeBottomSheet removes it again.
    val composeView = ComposeView(context)
    addView(composeView)
    composeView.setContent {
        val coroutineScope = rememberCoroutineScope()
        // With skipPartiallyExpanded false, the sheet can rest at its partially expanded height as
        // well as fully expanded.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )

        // Hides the sheet, then detaches its view from the layout
        val closeBottomSheet: () -> Unit = remember(coroutineScope, sheetState, this, composeView) {
            {
                // hide() suspends until the hide animation ends, so removeView runs once the sheet
                // is off screen rather than cutting it off mid-animation.
                coroutineScope.launch {
                    sheetState.hide()
                    removeView(composeView)
                }
            }
        }
        // The caller's action runs first and returns before the close starts; closeBottomSheet
        // only launches a coroutine, so the action never waits on the animation.
        val addAllCallbacks = remember(onAddAllTickets, closeBottomSheet) {
            {
                onAddAllTickets()
                closeBottomSheet()
            }
        }
        val addMyCallbacks = remember(onAddMyTickets, closeBottomSheet) {
            {
                onAddMyTickets()
                closeBottomSheet()
            }
        }
        AddToWalletBottomSheet(
            sheetState = sheetState,
            onAddAllTickets = addAllCallbacks,
            onAddMyTickets = addMyCallbacks,
            onDismiss = closeBottomSheet
        )
        // Keyed on Unit, this effect starts once when the content first composes, so recomposition
        // does not show the sheet again.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                sheetState.show()
            }
        }
    }
}
