/*
 * Keeps one shared, mutable no-events button state for the whole process. setNoEventButton fills
 * in its label and action, and NoEventButtonIndicator reads the label.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object TicketsUiSingleton {
    var noEventButtonState: NoEventButtonState = NoEventButtonState()

    /**
     * True only when a non-empty label and a destination have both been set.
     */
    fun hasCustomNoEvent() = noEventButtonState.noEventButtonText.isNotEmpty() && noEventButtonState.noEventButtonDestination != null

    /** The label of the host's no-events button. */
    @Composable
    fun NoEventButtonIndicator() {
        Text(noEventButtonState.noEventButtonText)
    }

    fun setNoEventButton(text: String, destination: (Context) -> Unit) {
        noEventButtonState.noEventButtonText = text
        noEventButtonState.noEventButtonDestination = destination
    }
}
