/*
 * Saves a contact by handing it straight to the repository's saveContact, suspending until that
 * call returns and giving back no result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class SaveNewContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke(contact: Contact) {
        repository.saveContact(contact)
    }
}
