/*
 * A closed set of outcomes for reassigning to the original recipient, where only success carries a
 * contact.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

sealed class AssignUpdateIncomplete {
    data class ReassignToOriginalRecipientSuccess(val contact: Contact) : AssignUpdateIncomplete()

    object ReassignToOriginalRecipientFailed : AssignUpdateIncomplete()
}
