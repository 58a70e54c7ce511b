/*
 * Declares the local store the sender side reads and writes: the owner's ticket with its
 * dependants and assign operation, the event, contacts, and the assignee being set up with its
 * ticket, contact and in-progress state. Every member is a suspend function, so callers must run
 * in a coroutine. Getters for the owner and assignee tickets, dependants, assignees and contact
 * return nullable values, so callers must handle an unset state. getOwnerAssignOperation, getEvent
 * and getEventId return non-null types, so callers get no null to test.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity

interface AssignSenderCache {
    suspend fun getOwnerTicket(): TicketEntity?
    suspend fun saveOwnerTicket(ticket: TicketEntity)
    suspend fun resetOwnerTicket()
    /**
     * Takes the operation and the dependant list in one call, and the list may be null.
     */
    suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?,
    )
    suspend fun getOwnerDependantTickets(): List<TicketEntity>?
    suspend fun getOwnerAssignOperation(): AssignOperationEntity
    /**
     * Takes the same pair of arguments as saveOwnerDependantTickets and saveAssignee.
     */
    suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    )

    suspend fun getEventId(): String
    suspend fun storeEvent(event: EventEntity)

    suspend fun getEvent(): EventEntity

    suspend fun getOwnerAssignees(): List<AssigneeEntity>?
    suspend fun getAssigneeInProgressContact(): ContactEntity?
    suspend fun getAllTickets(): List<TicketEntity>
    suspend fun getContacts(): List<ContactEntity>
    suspend fun saveContact(contact: ContactEntity)
    suspend fun saveAssigneeTicket(ticket: TicketEntity)
    suspend fun getAssigneeDependantTickets(): List<TicketEntity>?
    suspend fun getAssigneeSelectedTicket(): TicketEntity?
    suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity)
    suspend fun saveAssigneeContact(contact: ContactEntity)
    suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    )

    suspend fun deleteAssigneeTicket()
    suspend fun deleteAssigneeContact()
    suspend fun abort()
    /**
     * Unlike releaseAssigneeDependants, this takes a non-null list with no assign operation.
     */
    suspend fun releaseTickets(newDependantTickets: List<TicketEntity>)
    suspend fun editContact(editedContact: ContactEntity)
    /**
     * The owner's operation is read with no argument, but an assignee's operation is looked up by
     * ticket id.
     */
    suspend fun getAssigneeAssignOperation(ticketId: String): AssignOperationEntity
    suspend fun deleteAssignee(ticket: TicketEntity)
    suspend fun resetAssign()
}
