/*
 * A serializable domain model with two flags for dependent messaging and assignment; its defaults
 * apply when a field is absent.
 */
package com.dranotix.tickets.newarchitecture.eventdetails

import kotlinx.serialization.Serializable

@Serializable
data class EventDetails(
    val useAlternateDependentMessaging: Boolean = false,
    val assignToDependentEnabled: Boolean = true
)
