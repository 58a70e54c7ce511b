/*
 * Pairs a user's mail or phone with a mutable contacts list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactsCache(
    val userMailOrPhone: String,
    val contacts: MutableList<ContactCache>
)
