/*
 * Keeps the current user's recently used contacts in memory, loaded once at construction through
 * ContactsPrefsManager. After each add or successful update, the whole cache is written back. New
 * contacts go to the front, so the list runs from most recent to oldest.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUserRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

/**
 * Cache for recently used contacts.
 */
class ContactsSource(currentUserRepository: CurrentUserRepository, private val prefsManager: ContactsPrefsManager) {

    private var contactsByUser: ContactsCache

    init {
        val jsonStr = prefsManager.getContactsJson()
        // A missing or empty stored value starts a fresh, empty cache tagged with the current
        // user's mail-or-phone value.
        if (!jsonStr.isNullOrEmpty()) {
            contactsByUser = prefsManager.getContactsFromJson(jsonStr)
        } else {
            contactsByUser = ContactsCache(currentUserRepository.getCurrentUser().getMailOrPhone(), ArrayList())
        }
    }

    fun add(contact: ContactCache) {
        // Nothing is deduplicated, so adding the same contact twice keeps both entries.
        contactsByUser.contacts.add(0, contact)
        prefsManager.storeContact(contactsByUser)
    }

    fun get(): List<ContactCache> = contactsByUser.contacts

    fun update(oldContact: ContactCache, editedContact: ContactCache) {
        // Matches by equality and takes only the first hit: for [A, B, A], update(A, C) gives [C,
        // B, A].
        val indexOfOldItem: Int = contactsByUser.contacts.indexOfFirst { contact -> contact == oldContact }
        // When no entry matches, nothing changes and nothing is written.
        if (indexOfOldItem != -1) {
            contactsByUser.contacts[indexOfOldItem] = editedContact
            prefsManager.storeContact(contactsByUser)
        }
    }
}
