/*
 * Holds a no-event button's label and its optional Context-taking action.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context

data class NoEventButtonState(
    var noEventButtonText: String = "",
    var noEventButtonDestination: ((Context) -> Unit)? = null
)
