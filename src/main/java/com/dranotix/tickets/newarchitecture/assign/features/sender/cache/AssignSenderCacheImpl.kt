/*
 * Maps the assignment sender's cache interface onto three sources: a tickets source for the event
 * and ticket statuses, an assign source for the overall assignment data plus one assignee in
 * progress, and a contacts source. Each method converts between entity and cache models with
 * toCache and toData. An assignee is built in steps: saveAssigneeTicket starts it,
 * saveAssigneeContact or editContact set its contact, and then saveAssignee or
 * releaseAssigneeDependants merges it into assignData.assignees and clears it. abort and
 * resetAssign discard this state, each to a different extent.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignData
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignOperationEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssigneeEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.EventEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.TicketEntity
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderCache

class AssignSenderCacheImpl(
    private val ticketsSource: TicketsSource,
    private val assignSource: AssignSource,
    private val contactsSource: ContactsSource
) : AssignSenderCache {

    override suspend fun storeEvent(event: EventEntity) {
        ticketsSource.saveEvent(event.toCache())
    }

    override suspend fun getAllTickets(): List<TicketEntity> =
        ticketsSource.tickets.map {
            it.toData()
        }

    override suspend fun getEvent(): EventEntity =
        ticketsSource.event.toData()

    override suspend fun getEventId(): String =
        ticketsSource.event.id

    /**
     * Both sources are cleared, so aborting discards the assignment data, the assignee in progress
     * and the stored tickets and event state.
     */
    override suspend fun abort() {
        assignSource.clear()
        ticketsSource.clearAndLoadDefault()
    }

    override suspend fun setAssignInProgress(assignInProgress: AssignInProgressEntity) {
        // Replaces the whole assignData, including any owner ticket and assignees list saved
        // before.
        assignSource.assignData = (assignInProgress.toCache())
    }

    override suspend fun getOwnerTicket(): TicketEntity? =
        assignSource.assignData.ownerTicket?.toData()

    override suspend fun saveOwnerTicket(ticket: TicketEntity) {
        // copy keeps the operation, dependants and assignees, so only the owner ticket changes.
        assignSource.assignData = (
            assignSource.assignData.copy(
                ownerTicket = ticket.toCache()
            )
        )
    }

    override suspend fun resetOwnerTicket() {
        assignSource.assignData = (
            assignSource.assignData.copy(
                ownerTicket = null
            )
        )
    }

    override suspend fun saveOwnerDependantTickets(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // The operation and dependants are overwritten together. A null list is stored as null,
        // not as empty, so getOwnerDependantTickets then returns null.
        assignSource.assignData = (
            assignSource.assignData.copy(
                assignOperationCache = assignOperation.toCache(),
                ownerDependantTickets = dependantTickets?.map {
                    it.toCache()
                }
            )
        )
    }

    override suspend fun getContacts(): List<ContactEntity> =
        contactsSource.get().map {
            it.toData()
        }

    override suspend fun getOwnerDependantTickets(): List<TicketEntity>? =
        assignSource.assignData.ownerDependantTickets?.map {
            it.toData()
        }

    override suspend fun getAssigneeInProgressContact(): ContactEntity? =
        assignSource.assigneeInProgress?.contact?.toData()

    /**
     * With no assignee in progress, the safe call leaves assigneeInProgress null.
     */
    override suspend fun deleteAssigneeContact() {
        assignSource.assigneeInProgress = (
            assignSource.assigneeInProgress?.copy(
                contact = null
            )
        )
    }

    override suspend fun saveContact(contact: ContactEntity) {
        // The contact is added only when no equal cached contact exists, so saving the same
        // contact twice does not duplicate it.
        if (!contactsSource.get().contains(contact.toCache())) {
            contactsSource.add(contact.toCache())
        }
    }

    /**
     * This only fills an assignee already started by saveAssigneeTicket. If none exists, the
     * contact is dropped and assigneeInProgress stays null.
     */
    override suspend fun saveAssigneeContact(contact: ContactEntity) {
        assignSource.assigneeInProgress = (
            assignSource.assigneeInProgress?.copy(
                contact = contact.toCache()
            )
        )
    }

    override suspend fun getOwnerAssignOperation(): AssignOperationEntity {
        // Throws NullPointerException when no operation has been stored by
        // saveOwnerDependantTickets or setAssignInProgress.
        return assignSource.assignData.assignOperationCache!!.toData()
    }

    override suspend fun getAssigneeSelectedTicket(): TicketEntity? =
        assignSource.assigneeInProgress?.selectedTicket?.toData()

    override suspend fun saveAssigneeTicket(ticket: TicketEntity) {
        // Starts a fresh assignee, discarding the contact, dependants and operation of any earlier
        // one in progress.
        assignSource.assigneeInProgress = (
            AssigneeCache(selectedTicket = ticket.toCache())
        )
    }

    override suspend fun deleteAssigneeTicket() {
        assignSource.assigneeInProgress = (null)
    }

    override suspend fun getAssigneeDependantTickets(): List<TicketEntity>? =
        assignSource.assigneeInProgress?.dependantTickets?.map {
            it.toData()
        }

    override suspend fun getOwnerAssignees(): List<AssigneeEntity>? =
        assignSource.assignData.assignees?.map {
            it.toData()
        }

    override suspend fun editContact(editedContact: ContactEntity) {
        val selectedContact: ContactCache? = assignSource.assigneeInProgress?.contact

        // Nothing happens unless the assignee in progress already has a contact.
        if (selectedContact != null) {
            // The contacts list entry is replaced only if it holds the old contact. The edited
            // contact is still passed to assignSource.updateContact either way.
            if (contactsSource.get().any { it == selectedContact })
                contactsSource.update(
                    selectedContact,
                    editedContact.toCache()
                )
            assignSource.updateContact(editedContact.toCache())
        }
    }

    override suspend fun saveAssignee(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // The list is converted once, so the in-progress assignee and the list entry it replaces
        // get the same dependants.
        val assigneeDependants = dependantTickets?.map {
            it.toCache()
        }
        // If no assignee is in progress, copy yields null and the merge below is skipped.
        // assigneeInProgress is still cleared at the end.
        assignSource.assigneeInProgress = (
            assignSource.assigneeInProgress?.copy(
                dependantTickets = assigneeDependants,
                assignOperation = assignOperation.toCache()
            )
        )

        val assignInProgress = assignSource.assigneeInProgress
        if (assignInProgress != null) {
            // Replace the assignee with the same contact, or append the one in progress
            assignSource.assignData = (
                assignSource.assignData.copy(
                    assignees = (assignSource.assignData.assignees ?: emptyList())
                        .map { assign ->
                            assignInProgress.takeIf {
                                // Entries are matched by contact equality, and every matching
                                // entry is replaced. Example: assignees [A(c1), B(c2)] with X(c2)
                                // in progress gives [A, X]. Since X is then contained, it is not
                                // appended again. With X(c3), the result is [A, B, X].
                                assign.contact == assignInProgress.contact
                            }?.copy(
                                dependantTickets = assigneeDependants
                            ) ?: assign
                        }.toMutableList()
                        .apply {
                            // The replaced entry equals assignInProgress because it already
                            // carries the same dependants. That equality stops a matched assignee
                            // from being appended twice.
                            if (!(contains(assignInProgress))) {
                                add(assignInProgress)
                            }
                        }
                )
            )
        }
        // Always cleared, so the next assignee must be started again with saveAssigneeTicket.
        assignSource.assigneeInProgress = (null)
    }

    override suspend fun deleteAssignee(ticket: TicketEntity) {
        // Looked up by selected ticket id, and only the first match is used.
        val assignee = assignSource.assignData.assignees
            ?.firstOrNull { it.selectedTicket.id == ticket.id }
        if (assignee != null) {
            // The selected ticket and every dependant are set back to AVAILABLE before the entry
            // is removed.
            ticketsSource.update(
                assignee.selectedTicket, TicketCache.Status.AVAILABLE
            )

            assignee.dependantTickets?.forEach {
                ticketsSource.update(it, TicketCache.Status.AVAILABLE)
            }
            assignSource.assignData = (
                assignSource.assignData.copy(
                    assignees = assignSource.assignData.assignees?.toMutableList()?.apply {
                        // remove drops only the first equal element from the copied list.
                        remove(assignee)
                    }
                )
            )
        }
    }

    override suspend fun releaseAssigneeDependants(
        assignOperation: AssignOperationEntity,
        dependantTickets: List<TicketEntity>?
    ) {
        // The given tickets are freed first. The assignee is then merged with an empty dependants
        // list, not null.
        dependantTickets?.forEach {
            ticketsSource.update(
                it.toCache(), TicketCache.Status.AVAILABLE
            )
        }
        assignSource.assigneeInProgress = (
            assignSource.assigneeInProgress?.copy(
                dependantTickets = emptyList(),
                assignOperation = assignOperation.toCache()
            )
        )

        val assignee = assignSource.assigneeInProgress
        if (assignee != null) {
            // Replace the assignee with the same contact, or append the one in progress
            assignSource.assignData = (
                assignSource.assignData.copy(
                    assignees = (assignSource.assignData.assignees ?: emptyList())
                        .map { assign ->
                            assignee.takeIf {
                                // Same contact matching as in saveAssignee, but matched entries
                                // get an empty dependants list.
                                assign.contact == assignee.contact
                            }?.copy(
                                dependantTickets = emptyList()
                            ) ?: assign
                        }.toMutableList()
                        .apply {
                            if (!contains(assignee)) {
                                add(assignee)
                            }
                        }
                )
            )
        }
        // Cleared even when no assignee was in progress.
        assignSource.assigneeInProgress = (null)
    }

    override suspend fun releaseTickets(newDependantTickets: List<TicketEntity>) {
        // Only ticket statuses change here. The assignment data is left as it is.
        newDependantTickets.forEach {
            ticketsSource.update(it.toCache(), TicketCache.Status.AVAILABLE)
        }
    }

    /**
     * Throws NullPointerException if no assignee has a selected ticket with this id, or if that
     * assignee has no operation.
     */
    override suspend fun getAssigneeAssignOperation(
        ticketId: String
    ): AssignOperationEntity =
        assignSource.assignData.assignees
            ?.firstOrNull { it.selectedTicket.id == ticketId }
            ?.assignOperation
            ?.toData()!!

    override suspend fun resetAssign() {
        // Restores a default AssignData. Unlike abort, this leaves the tickets source and the
        // assignee in progress untouched.
        assignSource.assignData = (AssignData())
    }
}
