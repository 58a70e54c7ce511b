/*
 * Recent contacts are kept as one JSON string, and getContactsFromJson turns such a string back
 * into a ContactsCache.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.ContactsCache

/** Stores the current user's recent contacts. */
interface ContactsPrefsManager {
    fun getContactsFromJson(jsonStr: String): ContactsCache
    fun getContactsJson(): String?
    fun storeContact(contacts: ContactsCache)
}
