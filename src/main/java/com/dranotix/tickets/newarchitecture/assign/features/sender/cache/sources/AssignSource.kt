/*
 * Holds the assign state and the assignee being edited in memory, and clear resets both.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache

class AssignSource {
    var assignData = AssignData()

    var assigneeInProgress: AssigneeCache? = null

    fun clear() {
        assignData = AssignData()
        assigneeInProgress = null
    }

    fun updateContact(editedContact: ContactCache) {
        // Entries are matched by equality with the contact of the assignee in progress, so every
        // assignee with that contact is changed, and a null assignee list stays null.
        assignData = assignData.copy(assignees = assignData.assignees?.map {
            if (it.contact == assigneeInProgress?.contact) {
                return@map it.copy(
                    contact = editedContact,
                )
            } else it
        })
        assigneeInProgress = assigneeInProgress?.copy(contact = editedContact)
    }
}
