/*
 * Selects a contact by passing it unchanged to the repository's selectContact, suspending until
 * that call finishes and returning nothing.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SelectContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact) {
        repository.selectContact(contact)
    }
}
