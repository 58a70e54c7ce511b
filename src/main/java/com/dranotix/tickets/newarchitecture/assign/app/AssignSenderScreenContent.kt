/*
 * Root of the assign sender UI, wrapping the surface in MaterialTheme so descendants can read its
 * colours.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun AssignSenderScreenContent(activity: AssignSenderActivity) {
    MaterialTheme {
        AssignSenderSurfaceContent(activity)
    }
}
