/*
 * Passes the contact straight to the repository's edit lookup and returns its nullable step 3
 * result as given, with no mapping, checks or caching in between.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetTicketsForAssigneeEditionUseCase(private val repository: AssignSenderRepository) {

	/**
	 * Gets the step 3 edition data for the given contact.
	 */
	suspend operator fun invoke(contact: Contact): EditStep3? = repository.getTicketsForAsigneeEditByContact(contact)
}
