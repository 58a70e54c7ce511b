/*
 * Modal progress indicator: a spinning CircularProgressIndicator centered in a 100dp white box
 * with rounded corners, inside a Dialog. The dialog has no way to close itself, so it stays on
 * screen for as long as the caller keeps it in the composition.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Composable function to display a progress dialog.
 */
@Composable
fun ProgressDialog() {
    // The empty onDismissRequest means back presses and outside taps do nothing, and only the
    // caller's own state can remove the dialog.
    Dialog(
        onDismissRequest = {
            // Dismiss requests are ignored
        },
        properties = DialogProperties()
    ) {
        // Rounded rectangle background
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is given, so the indicator spins without end.
            CircularProgressIndicator()
        }
    }
}
