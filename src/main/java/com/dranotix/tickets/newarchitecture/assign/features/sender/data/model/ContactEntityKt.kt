/*
 * Converts contacts in both directions between the domain Contact and the data-layer
 * ContactEntity, copying the names and info unchanged and mapping each type value to its
 * same-named counterpart.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

fun Contact.toData() = ContactEntity(
    firstName,
    lastName,
    info,
    when (type) {
        Contact.Type.MAIL -> ContactEntity.Type.MAIL
        Contact.Type.PHONE -> ContactEntity.Type.PHONE
    }
)

fun ContactEntity.toDomain() = Contact(
    firstName,
    lastName,
    info,
    when (type) {
        ContactEntity.Type.MAIL -> Contact.Type.MAIL
        ContactEntity.Type.PHONE -> Contact.Type.PHONE
    }
)
