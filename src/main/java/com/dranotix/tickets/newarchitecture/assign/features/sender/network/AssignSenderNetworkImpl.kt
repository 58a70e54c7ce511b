/*
 * Turns ticket assignment calls into AssignRequest bodies, sends them through the injected
 * AssignSenderService, and maps the responses into AssignOperationEntity or
 * BulkCancelOperationEntity. Assign calls list dependant tickets ahead of the main ticket. Edit
 * calls compare previous and new dependant ids and tag each ticket as removed, assigned or added.
 * sendMode "OTHER" is always sent with a recipient block and "SELF" without one. Error handling
 * differs by method: two methods throw HttpException on a non-2xx response, editRecipient wraps
 * any Exception in a generic error result, and the others let service exceptions pass to the
 * caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.BulkCancelOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import retrofit2.HttpException

internal class AssignSenderNetworkImpl(
    private val service: AssignSenderService
) : AssignSenderNetwork {

    override suspend fun assignToAssignee(
        isArchtics: Boolean,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity {

        // The main ticket is the only entry marked non-dependant.
        val tickets = listOf(AssignRequest.Ticket(ticketId = assigneeTicketId, isDependant = false))
        // A null dependant list becomes empty. In the request, dependants come first: assignee "a"
        // with dependants ["d1","d2"] gives the order [d1, d2, a].
        val dependants = dependantTicketIds?.map { AssignRequest.Ticket(ticketId = it, isDependant = true) } ?: emptyList()
        val request = AssignRequest(
            eventId = eventId,
            tickets = dependants + tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            sendMode = "OTHER"
        )
        val response = service.assignTickets(isArchtics = isArchtics, request = request)
        // A null assignUrl becomes an empty string. No status is passed here, unlike editAssignee
        // and editRecipient.
        return AssignOperationEntity(response.assignId, response.assignUrl.orEmpty())
    }

    override suspend fun assignToOwner(
        isArchtics: Boolean,
        eventId: String,
        ownerTicketId: String,
        dependantTicketIds: List<String>?
    ): AssignOperationEntity {
        val tickets = listOf(AssignRequest.Ticket(ticketId = ownerTicketId, isDependant = false))
        val dependants = dependantTicketIds?.map { AssignRequest.Ticket(ticketId = it, isDependant = true) } ?: emptyList()
        // Self-assignment sends no recipient, so the server gets only the event id, the tickets
        // and "SELF".
        val request = AssignRequest(
            eventId = eventId,
            tickets = dependants + tickets,
            sendMode = "SELF"
        )
        val response = service.assignTickets(isArchtics = isArchtics, request = request)
        return AssignOperationEntity(response.assignId, response.assignUrl.orEmpty())
    }

    override suspend fun bulkCancelTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ): BulkCancelOperationEntity {
        // This uses the same DELETE path as cancelAssign, but the body is parsed as
        // AssignBulkCancelResponse, so per-ticket errors can be read back.
        val response = service.bulkCancelAssign(isArchtics = isArchtics, assignId = assignId, eventId = eventId)
        // isSuccessful covers HTTP codes 200 to 299. On success with no body, the result is a
        // default BulkCancelOperationEntity. Turning errors into a set drops duplicate entries,
        // and a null errors list stays null.
        if (response.raw().isSuccessful) {
            return response.body()?.let {
                BulkCancelOperationEntity(
                    assignId = it.assignId,
                    bulkCancelError = it.errors?.toSet()
                )
            } ?: BulkCancelOperationEntity()
        } else {
            // The HttpException wraps the full response, so callers can read the status code.
            throw HttpException(response)
        }
    }

    /**
     * The raw Response<Unit> is returned without any status check, so a non-2xx result reaches the
     * caller as a value rather than an exception. This differs from cancelOwnerTickets.
     */
    override suspend fun cancelAssigneeTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) = service.cancelAssign(isArchtics = isArchtics, assignId = assignId, eventId = eventId)

    override suspend fun cancelOwnerTickets(
        isArchtics: Boolean,
        eventId: String,
        assignId: String
    ) {
        val response = service.cancelAssign(isArchtics = isArchtics, assignId = assignId, eventId = eventId)
        // Only a non-2xx status is turned into an exception. A successful call returns Unit and
        // discards the body.
        if (!response.raw().isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun editAssignee(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        email: String?,
        phone: String?,
        firstName: String,
        lastName: String,
        assigneeTicketId: String,
        previousDependantTicketIds: List<String>?,
        newDependantTicketIds: List<String>?,
    ): AssignOperationEntity {
        // Null lists become empty, and converting to sets drops duplicate ids before the
        // comparison. Example: old [d1,d2] and new [d2,d3] give tickets [main, d1 removed, d2
        // assigned, d3 added].
        val oldIds = previousDependantTicketIds.orEmpty().toSet()
        val newIds = newDependantTicketIds.orEmpty().toSet()
        val mainTicket = AssignRequest.Ticket(
            ticketId = assigneeTicketId,
            isDependant = false
        )

        // The order is the main ticket, then every old id in set order, then only the ids that are
        // new. Each id therefore appears exactly once.
        val tickets = ArrayList<AssignRequest.Ticket>().apply {
            // The main ticket gets no changeStatus here, unlike editRecipient, which marks its
            // main ticket as assigned.
            add(mainTicket)

            // Add removed and kept dependants
            oldIds.forEach { id ->
                if (id !in newIds) {
                    add(
                        AssignRequest.Ticket(
                            ticketId = id,
                            isDependant = true,
                            changeStatus = "removed"
                        )
                    )
                } else {
                    add(
                        AssignRequest.Ticket(
                            ticketId = id,
                            isDependant = true,
                            changeStatus = "assigned"
                        )
                    )
                }
            }

            // Add new dependants
            newIds.forEach { id ->
                if (id !in oldIds) {
                    // An id found in both sets was already added as "assigned" in the first loop.
                    // Skipping it here keeps it from being sent twice.
                    add(
                        AssignRequest.Ticket(
                            ticketId = id,
                            isDependant = true,
                            changeStatus = "added"
                        )
                    )
                }
            }
        }


        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            recipient = AssignRequest.Recipient(
                email = email,
                firstName = firstName,
                lastName = lastName,
                phone = phone
            ),
            sendMode = "OTHER"
        )

        // The PUT goes to the assign's id. The request carries the recipient again, so name and
        // contact details are resent along with the ticket changes.
        val response = service.editTickets(isArchtics = isArchtics, assignId = assignId, request = request)
        // Unlike the assign calls, the response status is copied into the entity.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty(),
            status = response.status
        )
    }

    override suspend fun editOwnerAssign(
        isArchtics: Boolean,
        assignId: String,
        eventId: String,
        ownerTicketId: String,
        previousDependantTicketIds: List<String>,
        newDependantTicketIds: List<String>
    ): AssignOperationEntity {

        // These parameters are non-null, so no orEmpty is needed. The sets still remove duplicate
        // ids.
        val oldIds = previousDependantTicketIds.toSet()
        val newIds = newDependantTicketIds.toSet()

        val mainTicket = AssignRequest.Ticket(
            ticketId = ownerTicketId,
            isDependant = false
        )

        // Same diff as editAssignee: main ticket, old ids as removed or assigned, then new-only
        // ids as added.
        val tickets = mutableListOf<AssignRequest.Ticket>().apply {
            add(mainTicket)

            // Output AssignRequest.Ticket for every previous dependant, removed or kept
            oldIds.forEach { oldId ->
                if (oldId !in newIds) {
                    add(
                        AssignRequest.Ticket(
                            ticketId = oldId,
                            isDependant = true,
                            changeStatus = "removed"
                        )
                    )
                } else {
                    add(
                        AssignRequest.Ticket(
                            ticketId = oldId,
                            isDependant = true,
                            changeStatus = "assigned"
                        )
                    )
                }
            }

            // Output AssignRequest.Ticket for any new dependant added
            newIds.forEach { newId ->
                if (newId !in oldIds) {
                    add(
                        AssignRequest.Ticket(
                            ticketId = newId,
                            isDependant = true,
                            changeStatus = "added"
                        )
                    )
                }
            }
        }

        val request = AssignRequest(
            eventId = eventId,
            tickets = tickets,
            sendMode = "SELF"
        )

        // An exception from the service call is not caught here and propagates to the caller.
        val response = service.editTickets(
            isArchtics = isArchtics,
            assignId = assignId,
            request = request
        )

        // No status is set here, even though editAssignee sets one from the same response type.
        return AssignOperationEntity(
            id = response.assignId,
            url = response.assignUrl.orEmpty()
        )
    }

    override suspend fun editRecipient(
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
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        // Here the main ticket always carries "assigned", and the dependants come after it.
        val tickets = mutableListOf<AssignRequest.Ticket>(
            AssignRequest.Ticket(ticketId = assigneeTicketId, isDependant = false, changeStatus = "assigned")
        ).apply {
            // When sendOne is true, every dependant is marked "removed", so only the main ticket
            // stays with the recipient. Example: sendOne true with ["d1"] gives [a assigned, d1
            // removed]. A null list adds nothing.
            dependantTicketIds?.forEach { dependantId ->
                add(
                    AssignRequest.Ticket(
                        ticketId = dependantId,
                        isDependant = true,
                        changeStatus = if (sendOne) "removed" else "assigned"
                    )
                )
            }
        }
        // The try covers building the request and the network call. Any Exception, HTTP failures
        // included, becomes an error result instead of being thrown.
        return try {
            val request = AssignRequest(
                eventId = eventId,
                tickets = tickets,
                recipient = AssignRequest.Recipient(
                    email = email,
                    firstName = firstName,
                    lastName = lastName,
                    phone = phone
                ),
                sendMode = "OTHER"
            )
            // This hits the recipient-specific PUT endpoint, not editTickets, even though the body
            // has the same shape.
            val response = service.editRecipient(isArchtics = isArchtics, assignId = assignId, request = request)
            AssignOperationEntity(
                id = response.assignId,
                url = response.assignUrl.orEmpty(),
                status = response.status
            ).toSuccessResult()
        } catch (e: Exception) {
            // All failures map to one generic error through toGenericError, so callers cannot tell
            // the causes apart from the error type.
            e.toGenericError()
        }
    }
}
