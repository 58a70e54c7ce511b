/*
 * Declares the sender operations callers use, expressed in domain models such as Ticket, Contact,
 * Event and Assignee rather than cache or network entities. editRecipient is the exception,
 * returning an AssignOperationEntity. The confirm, reset, edit, delete and bulk-cancel calls
 * return BaseResult with AssignSenderError, so their failures reach callers as values. Selection
 * and lookup calls return plain or nullable results instead. The owner and assignee sides mirror
 * each other, each with select, unselect, dependant-list and confirm methods.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain

import android.net.Uri

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3

interface AssignSenderRepository {
    suspend fun getOwnerTicket(): Ticket?
    suspend fun selectOwnerTicket(ticket: Ticket)
    suspend fun unselectOwner()
    suspend fun getAvailableTickets(): List<Ticket>
    suspend fun getTicketsForOwnerDependants(): List<Ticket>
    /**
     * Takes a non-null dependant list, while editOwnerTickets accepts nullable previous and new
     * lists.
     */
    suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    /**
     * Takes isGroupAdmin, as editAssignee does, so the caller must supply the user's role.
     */
    suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError>
    suspend fun getOwnerDependants(): List<Ticket>?
    suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ): BaseResult<Unit, AssignSenderError>
    suspend fun setAssignInProgress(assignInProgress: AssignInProgress)
    suspend fun getAssignees(): List<Assignee>?
    suspend fun getAssigneeInProgressContact(): Contact?
    suspend fun hasAssigneeNeverBeenSelected(): Boolean
    suspend fun getUntakenTickets(): List<Ticket>
    suspend fun selectContact(contact: Contact)
    suspend fun unselectContact()
    suspend fun getTicketsForAssigneeDependants(): List<Ticket>
    /**
     * A separate query from getTicketsForAssigneeDependants and getUntakenTickets, so each screen
     * can ask for its own ticket set.
     */
    suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket>
    suspend fun selectAssigneeTicket(ticket: Ticket)
    suspend fun unselectAssigneeTicket()
    suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError>
    suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError>
    suspend fun getContactDetails(contactUri: Uri): ContactDetails?
    suspend fun getRecentContacts(): List<Contact>
    suspend fun saveContact(contact: Contact)
    suspend fun getTicketsForAssignee(): List<Ticket>
    /**
     * Returns a nullable EditStep3 from the use-case package, so a contact with nothing to edit
     * yields null.
     */
    suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3?
    suspend fun storeEvent(event: Event)
    suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean
    suspend fun getEvent(): Event
    /**
     * Returns nothing, unlike the other state-changing calls, so callers get no error value.
     */
    suspend fun abortAssign()
    suspend fun isAssignBulkCancelEnabled(): Boolean
    /**
     * A partial failure is expected to surface as BulkCancelPartialFailure with the failed ids.
     */
    suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError>
    suspend fun editContact(editedContact: Contact)
    suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ): BaseResult<Unit, AssignSenderError>

    /**
     * Unlike the other calls, this returns the data-layer AssignOperationEntity, and sendOne is
     * passed through to the network call of the same name.
     */
    suspend fun editRecipient(dependantTickets: List<Ticket>?, sendOne: Boolean): BaseResult<AssignOperationEntity, AssignSenderError>
}
