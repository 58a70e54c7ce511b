/*
 * Looks up contact details for a contact URI by delegating to the repository. It returns null
 * whenever the repository finds none.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

class GetContactDetailsUseCase(
    private val repository: AssignSenderRepository
) {
    suspend operator fun invoke(contactUri: Uri): ContactDetails? {
        return repository.getContactDetails(contactUri)
    }
}
