/*
 * Builds the message for a sent transfer: an update gets the fixed UpdatedAssign, and a new assign
 * carries the first assignee's contact type and full name.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class GetTransferSentMessageUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(isUpdate: Boolean = false): TransferSentMessage {
        return if (isUpdate) {
            TransferSentMessage.UpdatedAssign
        } else {
            // Only the first assignee is used. When the list is null or empty, the type is null
            // and the name falls back to "-".
            val contact = repository.getAssignees()?.firstOrNull()?.contact
            TransferSentMessage.NewAssign(
                contact?.type,
                (contact?.let { "${it.firstName} ${it.lastName}" }) ?: "-"
            )
        }
    }

    sealed class TransferSentMessage {
        object UpdatedAssign : TransferSentMessage()
        data class NewAssign(val contactType: Contact.Type?, val contactName: String) :
            TransferSentMessage()
    }
}
