/*
 * Declares the suspend backend calls for the sender side: creating, editing and cancelling owner
 * and assignee assignments, bulk cancel, and editing a recipient. Every call takes isArchtics and
 * an event id, and the edit and cancel calls also take the assignId of an existing operation.
 * Return shapes differ: create and edit calls return an AssignOperationEntity, cancelOwnerTickets
 * returns nothing, and cancelAssigneeTickets returns a raw Retrofit Response. editRecipient wraps
 * its result in BaseResult with AssignSenderError.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError

import retrofit2.Response

interface AssignSenderNetwork {
    suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    /**
     * Both dependant lists are non-null here, while editAssignee takes nullable ones.
     */
    suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>
    ): AssignOperationEntity

    /**
     * Email and phone are both nullable, while first and last name are required.
     */
    suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity

    suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?
    ): AssignOperationEntity

    suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    )

    suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): BulkCancelOperationEntity

    /**
     * A Retrofit Response does not throw on an HTTP error status, so the caller must check the
     * status itself.
     */
    suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): Response<Unit>

    /**
     * Reports failure as a BaseResult value instead of only returning the entity as the other
     * calls do.
     */
    suspend fun editRecipient(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError>
}
