/*
 * Returns at most the first three recent contacts from the repository.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetRecentContactsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(): List<Contact>? {
        // take keeps repository order. A null list stays null, and a shorter list, such as one
        // with two contacts, is returned whole.
        return repository.getRecentContacts()?.take(RECENT_CONTACTS_AMOUNT)
    }

    private companion object {
        const val RECENT_CONTACTS_AMOUNT = 3
    }
}
