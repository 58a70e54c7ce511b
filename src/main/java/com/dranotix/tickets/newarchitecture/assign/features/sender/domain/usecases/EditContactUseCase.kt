/*
 * Edits an optional contact, then edits the recipient of the given dependant tickets through the
 * repository. It turns the backend status string from the recipient edit into a fixed outcome enum
 * and passes errors through unchanged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

class EditContactUseCase(private val repository: AssignSenderRepository) {

    /**
     * Outcome of the recipient edit; FAILED_REASSIGN also covers any status string not matched
     * below.
     */
    enum class EditContactResult {
        FAILED_REASSIGN,
        SUCCESS_REASSIGN,
        SUCCESS_REASSIGN_ORIGINAL,
        FAILED_REASSIGN_ORIGINAL
    }

    suspend operator fun invoke(
        contact: Contact?,
        dependantTickets: List<Ticket>?,
        sendOne: Boolean
    ): BaseResult<EditContactResult, AssignSenderError> {
        // Skipped when contact is null; otherwise the contact edit is awaited before the recipient
        // edit starts.
        contact?.let { repository.editContact(it) }

        val result = repository.editRecipient(dependantTickets, sendOne)
        return when (result) {
            is BaseResult.Success -> {
                // For example, "REASSIGN_SUCCESS" yields SUCCESS_REASSIGN, while any unrecognised
                // status yields FAILED_REASSIGN.
                val operationResult = result.value.status
                // Map the operation status reported by the backend to the edit outcome
                val editResult = when (operationResult) {
                    "REASSIGN_TO_ORIGINAL_RECIPIENT_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN_ORIGINAL
                    "REASSIGN_SUCCESS" -> EditContactResult.SUCCESS_REASSIGN
                    "REASSIGN_TO_ORIGINAL_RECIPIENT_FAILED" -> EditContactResult.FAILED_REASSIGN_ORIGINAL
                    else -> EditContactResult.FAILED_REASSIGN
                }
                BaseResult.Success(editResult)
            }
            is BaseResult.SpecificError,
            is BaseResult.GenericError,
            is BaseResult.NetworkError -> {
                // Error variants are returned as received, so callers see the repository's error
                // unchanged.
                result
            }
        }
    }
}
