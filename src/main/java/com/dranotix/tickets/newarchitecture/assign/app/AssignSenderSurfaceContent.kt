/*
 * Puts the sheet content on a Surface painted with the theme's background colour.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun AssignSenderSurfaceContent(activity: AssignSenderActivity) {
    Surface(
        color = MaterialTheme.colorScheme.background
    ) {
        AssignSenderSheetContent(activity)
    }
}
