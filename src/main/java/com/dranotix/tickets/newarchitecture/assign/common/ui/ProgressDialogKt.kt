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
import cm.s_2
import s3.x_2
import t5.h0_2

/**
 * Composable function to display a progress dialog.
 */
@Composable
fun ProgressDialog() {
    // Nothing here closes the dialog, so callers remove it by no longer composing ProgressDialog.
    s_2.a(
        {
            // Dismiss requests are ignored
        },
        h0_2(4)
    ) {
        // Rounded rectangle background
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(
                    color = x_2.e,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // No progress value is passed, so the indicator spins until the dialog leaves
            // composition.
            CircularProgressIndicator()
        }
    }
}
