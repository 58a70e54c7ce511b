/*
 * Coordinates the ticket-assignment flow between domain models and three sources: a local cache
 * that holds the whole assignment state, a network client, and a contacts picker. Read methods
 * rebuild a set of "taken" ticket ids from the cache on every call, using the owner ticket, the
 * owner's dependants, the assignee in progress and the saved assignees. They then filter the
 * cached ticket list against that set and convert each match to the domain form. Write methods
 * mostly call the remote first, usually on Dispatchers.IO, then update the cache with the
 * response, so a thrown call leaves the cache unchanged. Confirm and edit methods need an owner
 * ticket, or an in-progress assignee ticket and contact, to be selected in the cache beforehand,
 * and otherwise return a specific error.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data

import android.net.Uri
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.toDomain
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderContactsPicker
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditStep3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state of its own, so every result depends on which select, save, reset and abort calls
 * have already reached the cache.
 */
class AssignSenderRepositoryImpl(
    private val cache: AssignSenderCache,
    private val remote: AssignSenderNetwork,
    private val contactsPicker: AssignSenderContactsPicker
) : AssignSenderRepository {

    override suspend fun storeEvent(event: Event) {
        cache.storeEvent(event.toData())
    }

    /**
     * isAssignBulkCancelEnabled reads its flag through this method, so the event must have been
     * stored before that check.
     */
    override suspend fun getEvent(): Event {
        return cache.getEvent().toDomain()
    }

    override suspend fun getRecentContacts(): List<Contact> {
        return cache.getContacts().map { it.toDomain() }
    }

    override suspend fun getAvailableTickets(): List<Ticket> {
        return cache.getAllTickets().map { it.toDomain() }
    }

    /**
     * Excludes the owner's ticket and dependants, the in-progress assignee's ticket and
     * dependants, and only the dependants of saved assignees. Example: owner A, owner dependant B,
     * in-progress ticket C, and a saved assignee with ticket D and dependant E; out of tickets A
     * to F this returns D and F. Ticket status is not checked here.
     */
    override suspend fun getAvailableAndConfirmedTicketsForAssignee(): List<Ticket> {
        // exclude the tickets of the owner and his dependants, of the selected assignee and his dependants and the dependant tickets of the other assignees
        val selectedTickets = mutableSetOf<String>()
        cache.getOwnerTicket()?.let {
            selectedTickets.add(it.id)
        }
        cache.getOwnerDependantTickets()?.let {
            selectedTickets.addAll(it.map { it.id })
        }
        cache.getAssigneeSelectedTicket()?.let {
            selectedTickets.add(it.id)
        }
        cache.getAssigneeDependantTickets()?.let {
            selectedTickets.addAll(it.map { it.id })
        }
        // A saved assignee's selected ticket is not added here, so it stays in the result.
        // getUntakenTickets does add it.
        cache.getOwnerAssignees()?.forEach {
            it.dependantTickets?.let {
                selectedTickets.addAll(it.map { it.id })
            }
        }
        return cache.getAllTickets()
            .filter { ticket -> ticket.id !in selectedTickets }
            .map { it.toDomain() }
    }

    override suspend fun getOwnerTicket(): Ticket? {
        return cache.getOwnerTicket()?.toDomain()
    }

    override suspend fun getOwnerDependants(): List<Ticket>? {
        return cache.getOwnerDependantTickets()?.map { it.toDomain() }
    }

    /**
     * Only status and the owner's own ticket matter here; owner dependants and assignee tickets
     * pass if they are AVAILABLE. With no owner ticket, the id is null and no ticket id equals it,
     * so the status check alone decides.
     */
    override suspend fun getTicketsForOwnerDependants(): List<Ticket> {
        val ownerTicketId = cache.getOwnerTicket()?.id
        // only get the available tickets, except the owner's own ticket
        return cache.getAllTickets().filter {
            it.status == TicketEntity.Status.AVAILABLE
                    && it.id != ownerTicketId
        }.map { it.toDomain() }
    }

    /**
     * Unlike the method above, this adds every saved assignee's selected ticket but ignores the
     * in-progress assignee, and it does not filter by status.
     */
    override suspend fun getUntakenTickets(): List<Ticket> {
        // tickets not taken by the owner, his dependants or any assignee and their dependants
        val nonAvailableTicketIds = mutableSetOf<String>()
        cache.getOwnerTicket()?.let {
            nonAvailableTicketIds.add(it.id)
        }
        cache.getOwnerDependantTickets()?.let {
            nonAvailableTicketIds.addAll(it.map { it.id })
        }
        cache.getOwnerAssignees()?.forEach {
            nonAvailableTicketIds.add(it.selectedTicket.id)
            it.dependantTickets?.let {
                nonAvailableTicketIds.addAll(it.map { it.id })
            }
        }
        return cache.getAllTickets().filter {
            it.id !in nonAvailableTicketIds
        }.map { it.toDomain() }
    }

    override suspend fun getAssigneeInProgressContact(): Contact? {
        return cache.getAssigneeInProgressContact()?.let { it.toDomain() }
    }

    /**
     * The Uri is passed straight to the picker, and its result, null included, is returned
     * unchanged.
     */
    override suspend fun getContactDetails(contactUri: Uri): ContactDetails? {
        return contactsPicker.getContactDetails(contactUri)
    }

    override suspend fun saveContact(contact: Contact) {
        cache.saveContact(contact.toData())
    }

    override suspend fun selectAssigneeTicket(ticket: Ticket) {
        cache.saveAssigneeTicket(ticket.toData())
    }

    override suspend fun unselectAssigneeTicket() {
        cache.deleteAssigneeTicket()
    }

    override suspend fun selectOwnerTicket(ticket: Ticket) {
        cache.saveOwnerTicket(ticket.toData())
    }

    /**
     * Clears the whole assignment state through resetAssign, the same call resetOwner makes for
     * non-admins and bulkCancelTickets makes afterwards.
     */
    override suspend fun unselectOwner() {
        cache.resetAssign()
    }

    override suspend fun selectContact(contact: Contact) {
        cache.saveAssigneeContact(contact.toData())
    }

    /**
     * Builds the same taken set as getUntakenTickets. Because the in-progress assignee's ticket
     * and dependants are never added, they stay selectable. Example: owner A, saved assignee D
     * with dependant E, and in-progress ticket C; out of A to F this returns B, C and F.
     */
    override suspend fun getTicketsForAssignee(): List<Ticket> {
        val ticketsOtherAssignedToAssignee = mutableSetOf<String>()
        cache.getOwnerTicket()?.let {
            ticketsOtherAssignedToAssignee.add(it.id)
        }
        cache.getOwnerDependantTickets()?.let {
            ticketsOtherAssignedToAssignee.addAll(it.map { it.id })
        }
        // include other assignees and their dependants, exclude the selected assignee and his dependants
        cache.getOwnerAssignees()?.forEach {
            ticketsOtherAssignedToAssignee.add(it.selectedTicket.id)
            it.dependantTickets?.let { dt ->
                ticketsOtherAssignedToAssignee.addAll(dt.map { it.id })
            }
        }
        return cache.getAllTickets().filter { ticket ->
            ticket.id !in ticketsOtherAssignedToAssignee
        }.map { it.toDomain() }
    }

    /**
     * Matches a saved assignee by comparing its converted contact with == against the given
     * contact. Returns null when there are no assignees or none matches.
     */
    override suspend fun getTicketsForAsigneeEditByContact(contact: Contact): EditStep3? {
        val assignee =
            cache.getOwnerAssignees()?.firstOrNull { it.contact?.toDomain() == contact }
                ?: return null

        val assigneeDependants = assignee.dependantTickets?.map { it.toDomain() } ?: emptyList()
        val assigneeTicket = assignee.selectedTicket.toDomain()

        // The assignee's own ticket comes first, then its dependants, then the untaken tickets.
        // getUntakenTickets already excludes every saved assignee's tickets, so none of these ids
        // repeats.
        val availableTickets = listOf(assigneeTicket) + assigneeDependants + getUntakenTickets()
        return EditStep3(
            availableTickets,
            assigneeTicket,
            assigneeDependants,
            getUntakenTickets()
        )
    }

    /**
     * The widest filter in this class: it takes the union of every source above, including the
     * in-progress assignee, and also requires AVAILABLE status. What is left can be added as new
     * dependants.
     */
    override suspend fun getTicketsForAssigneeDependants(): List<Ticket> {
        val assignedTickets = mutableSetOf<String>()
        cache.getOwnerTicket()?.let {
            assignedTickets.add(it.id)
        }
        cache.getOwnerDependantTickets()?.let {
            assignedTickets.addAll(it.map { it.id })
        }
        cache.getAssigneeSelectedTicket()?.let {
            assignedTickets.add(it.id)
        }
        cache.getAssigneeDependantTickets()?.let {
            assignedTickets.addAll(it.map { it.id })
        }
        cache.getOwnerAssignees()?.forEach {
            assignedTickets.add(it.selectedTicket.id)
            it.dependantTickets?.let {
                assignedTickets.addAll(it.map { it.id })
            }
        }
        return cache.getAllTickets().filter {
            it.status == TicketEntity.Status.AVAILABLE
                    && it.id !in assignedTickets
        }.map { it.toDomain() }
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgress) {
        cache.setAssignInProgress(assignInProgress.toData())
    }

    override suspend fun getAssignees(): List<Assignee>? {
        return cache.getOwnerAssignees()?.map { it.toDomain() }
    }

    override suspend fun abortAssign() {
        cache.abort()
    }

    override suspend fun unselectContact() {
        return cache.deleteAssigneeContact()
    }

    override suspend fun isAssignBulkCancelEnabled(): Boolean {
        return getEvent().isBulkCancelEnabled
    }

    /**
     * The owner ticket must already be selected. The remote call runs on IO, and only after it
     * returns is the response saved together with the dependants. Any exception, including one
     * from cache.getEventId inside the block, becomes a generic error and skips the save.
     */
    override suspend fun confirmOwnerTickets(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        val ownerTicket =
            cache.getOwnerTicket() ?: return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)

        return try {
            val response = withContext(Dispatchers.IO) {
                remote.assignToOwner(
                    ownerTicket.isArchtics,
                    cache.getEventId(),
                    ownerTicket.id,
                    dependantTickets.map { it.id }
                )
            }
            cache.saveOwnerDependantTickets(response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * A missing ticket and a missing contact both map to the same NoAssigneeTicketSelected error.
     */
    override suspend fun confirmAssignee(dependantTickets: List<Ticket>): BaseResult<Unit, AssignSenderError> {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val assigneeContact = cache.getAssigneeInProgressContact()
        if (assigneeTicket == null || assigneeContact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }
        val dependantTicketIds = dependantTickets.map { it.id }
        // The contact's info goes to exactly one field. For a MAIL contact with info "x", email is
        // "x" and phone is null. A type other than MAIL or PHONE sends both as null.
        val email = if (assigneeContact.type == ContactEntity.Type.MAIL) assigneeContact.info else null
        val phone = if (assigneeContact.type == ContactEntity.Type.PHONE) assigneeContact.info else null
        return try {
            val response = withContext(Dispatchers.IO) {
                remote.assignToAssignee(
                    assigneeTicket.isArchtics,
                    cache.getEventId(),
                    email,
                    phone,
                    assigneeContact.firstName,
                    assigneeContact.lastName,
                    assigneeTicket.id,
                    dependantTicketIds
                )
            }
            cache.saveAssignee(response, dependantTickets.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * Returns true when no contact is in progress or no assignee list exists. Otherwise it returns
     * true only if no saved assignee's contact info equals the in-progress info, ignoring case. An
     * assignee with a null contact never matches.
     */
    override suspend fun hasAssigneeNeverBeenSelected(): Boolean {
        val assigneeInProgressContact = cache.getAssigneeInProgressContact()
        val assigneeEmailOrPhone =
            assigneeInProgressContact?.info ?: return true
        return cache.getOwnerAssignees()?.none {
            it.contact?.info.equals(assigneeEmailOrPhone, true)
        } ?: return true
    }

    /**
     * The remote cancel runs first, so if it throws, nothing in the cache is released or reset. A
     * missing owner ticket sends false for isArchtics.
     */
    override suspend fun resetOwner(isGroupAdmin: Boolean): BaseResult<Unit, AssignSenderError> {
        return try {
            // Cancel the ownerTicket and its dependants.
            withContext(Dispatchers.IO) {
                val ownerTicket = cache.getOwnerTicket()
                remote.cancelOwnerTickets(
                    ownerTicket?.isArchtics ?: false,
                    cache.getEventId(),
                    cache.getOwnerAssignOperation().id
                )
            }

            // The owner ticket and its dependants are collected and released only after the remote
            // cancel succeeds. The set merges entities that compare equal.
            val currentTickets = mutableSetOf<TicketEntity>()
            val ownerTicket = cache.getOwnerTicket()
            ownerTicket?.let { currentTickets.add(it) }
            val ownerDependants = cache.getOwnerDependantTickets()
            ownerDependants?.let { currentTickets.addAll(it) }
            cache.releaseTickets(currentTickets.toList())

            // Non-admins lose the whole assignment state. Group admins keep assignees and only
            // reset the owner ticket, and only when one is still cached.
            if (!isGroupAdmin) {
                cache.resetAssign()
            } else {
                cache.getOwnerTicket()?.let {
                    cache.resetOwnerTicket()
                }
            }

            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    override suspend fun editContact(editedContact: Contact) {
        cache.editContact(editedContact.toData())
    }

    /**
     * This call is not inside try or withContext, so exceptions from the remote or the cache
     * propagate to the caller instead of becoming a BaseResult.
     */
    override suspend fun bulkCancelTickets(): BaseResult<Unit, AssignSenderError> {
        val ownerTicket = cache.getOwnerTicket()
        val response = remote.bulkCancelTickets(
            ownerTicket?.isArchtics ?: false,
            cache.getEventId(),
            cache.getOwnerAssignOperation().id
        )
        // Ids in bulkCancelError are kept out of the release. Example: owner A, dependant B,
        // assignee ticket C, and its dependant D. A response of {C} releases A, B and D, then
        // returns BulkCancelPartialFailure({C}).
        val unassignedGuidSet = response.bulkCancelError ?: emptySet()
        val currentTickets = mutableSetOf<TicketEntity>()

        val currenOwnerTicket = cache.getOwnerTicket()
        currenOwnerTicket?.let { currentTickets.add(it) }
        cache.getOwnerDependantTickets()?.let { currentTickets.addAll(it) }
        cache.getOwnerAssignees()?.forEach { currentTickets.add(it.selectedTicket) }
        cache.getOwnerAssignees()?.forEach { assignee ->
            assignee.dependantTickets?.let { currentTickets.addAll(it) }
        }

        val ticketsWithoutFailures = currentTickets.filter { !unassignedGuidSet.contains(it.id) }
        cache.releaseTickets(ticketsWithoutFailures)
        // The assignment state is reset even when some tickets failed to cancel.
        cache.resetAssign()

        return if (unassignedGuidSet.isNotEmpty()) {
            BaseResult.SpecificError(AssignSenderError.BulkCancelPartialFailure(unassignedGuidSet))
        } else {
            Unit.toSuccessResult()
        }
    }

    /**
     * Returns false when no saved assignee holds this ticket as its selected one. Otherwise it
     * returns true only for ACCEPTED status, checking the first match.
     */
    override suspend fun isAssigneeTicketAccepted(ticket: Ticket): Boolean {
        val ticketGuid = ticket.id
        val assignee = cache.getOwnerAssignees()?.firstOrNull { it.selectedTicket.id == ticketGuid }
        return assignee?.status == AssigneeEntity.Status.ACCEPTED
    }

    /**
     * Null lists are sent to the remote as empty id lists.
     */
    override suspend fun editOwnerTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ): BaseResult<Unit, AssignSenderError> {

        return try {
            // With no owner ticket there is nothing to edit, so this returns success without
            // calling the remote.
            val ownerTicket = cache.getOwnerTicket() ?: return Unit.toSuccessResult()
            val response = withContext(Dispatchers.IO) {
                remote.editOwnerAssign(
                    ownerTicket.isArchtics,
                    cache.getOwnerAssignOperation().id,
                    cache.getEventId(),
                    ownerTicket.id,
                    previousDependantTickets.orEmpty().map { it.id },
                    newDependantTickets.orEmpty().map { it.id }
                )
            }
            // Dependants dropped from the new list are released before the new ones are saved with
            // the response. This happens only after the remote edit succeeded.
            releaseOwnerDependantTickets(previousDependantTickets, newDependantTickets)
            cache.saveOwnerDependantTickets(response, newDependantTickets?.map { it.toData() })
            Unit.toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * The assign operation is looked up by the given ticket's id. The cache entry is removed only
     * when the response reports success. Otherwise it returns NetworkError and leaves the cache
     * untouched.
     */
    override suspend fun deleteAssignee(ticket: Ticket): BaseResult<Unit, AssignSenderError> {
        return try {
            val response = remote.cancelAssigneeTickets(
                ticket.isArchtics,
                cache.getEventId(),
                cache.getAssigneeAssignOperation(ticket.id).id
            )

            if (response.isSuccessful) {
                cache.deleteAssignee(ticket.toData())
                Unit.toSuccessResult()
            } else {
                BaseResult.NetworkError()
            }
        } catch (e: Exception) {
            e.toGenericError()
        }
    }

    /**
     * The whole body, cache reads included, runs on IO. The owner ticket is required only for
     * non-admins, and a group admin may edit with none cached. Null dependant lists are passed as
     * null, not as empty lists. There is no try, so exceptions reach the caller.
     */
    override suspend fun editAssignee(
        isGroupAdmin: Boolean,
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ): BaseResult<Unit, AssignSenderError> {
        return withContext(Dispatchers.IO) {
            val assigneeTicket = cache.getAssigneeSelectedTicket()
            val assigneeContact = cache.getAssigneeInProgressContact()
            if (assigneeTicket == null || assigneeContact == null) {
                return@withContext BaseResult.SpecificError(
                    AssignSenderError.NoAssigneeTicketSelected
                )
            }
            val ownerTicket =
                cache.getOwnerTicket().let {
                    if (!isGroupAdmin) {
                        it ?: return@withContext BaseResult.SpecificError(
                            AssignSenderError.NoOwnerTicketSelected
                        )
                    } else {
                        it
                    }
                }

            val response = remote.editAssignee(
                assigneeTicket.isArchtics,
                cache.getAssigneeAssignOperation(assigneeTicket.id).id,
                cache.getEventId(),
                if (assigneeContact.type == ContactEntity.Type.MAIL) assigneeContact.info else null,
                if (assigneeContact.type == ContactEntity.Type.PHONE) assigneeContact.info else null,
                assigneeContact.firstName,
                assigneeContact.lastName,
                assigneeTicket.id,
                previousDependantTickets?.map { it.id },
                newDependantTickets?.map { it.id }
            )

            cache.saveAssignee(response, newDependantTickets?.map { it.toData() })
            Unit.toSuccessResult()
        }
    }

    /**
     * Returns the remote's own BaseResult, and updates the cache only when it is a Success. Runs
     * on the caller's dispatcher.
     */
    override suspend fun editRecipient(
        dependantTickets: List<Ticket>?,
        sendOne: Boolean
    ): BaseResult<AssignOperationEntity, AssignSenderError> {
        val assigneeTicket = cache.getAssigneeSelectedTicket()
        val assigneeContact = cache.getAssigneeInProgressContact()
        if (assigneeTicket == null || assigneeContact == null) {
            return BaseResult.SpecificError(AssignSenderError.NoAssigneeTicketSelected)
        }
        val ownerTicket = cache.getOwnerTicket() ?: return BaseResult.SpecificError(AssignSenderError.NoOwnerTicketSelected)

        val response = remote.editRecipient(
            assigneeTicket.isArchtics,
            cache.getAssigneeAssignOperation(assigneeTicket.id).id,
            cache.getEventId(),
            if (assigneeContact.type == ContactEntity.Type.MAIL) assigneeContact.info else null,
            if (assigneeContact.type == ContactEntity.Type.PHONE) assigneeContact.info else null,
            assigneeContact.firstName,
            assigneeContact.lastName,
            assigneeTicket.id,
            dependantTickets?.map { it.id },
            sendOne
        )

        if (response is BaseResult.Success) {
            // With sendOne, the response and the dependants go to releaseAssigneeDependants.
            // Otherwise the assignee is saved with the dependants, as in confirmAssignee.
            if (sendOne) {
                cache.releaseAssigneeDependants(
                    response.value,
                    dependantTickets?.map { it.toData() }
                )
            } else {
                cache.saveAssignee(response.value, dependantTickets?.map { it.toData() })
            }
        }

        return response
    }

    /**
     * Releases every previous dependant whose id is absent from the new list. Example: previous A,
     * B, C and new B releases A and C. A null new list releases all previous dependants, and a
     * null previous list releases nothing.
     */
    private suspend fun releaseOwnerDependantTickets(
        previousDependantTickets: List<Ticket>?,
        newDependantTickets: List<Ticket>?
    ) {
        if (previousDependantTickets == null) return
        val newDependantIdsSet = newDependantTickets?.map { it.id }?.toSet() ?: emptySet()
        val removedTickets = previousDependantTickets.filter {
            !newDependantIdsSet.contains(it.id)
        }

        cache.releaseTickets(removedTickets.map { it.toData() })
    }
}
