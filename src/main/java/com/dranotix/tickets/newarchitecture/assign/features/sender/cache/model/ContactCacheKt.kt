/*
 * Converts contacts between data entity and cache model both ways, copying names and info and
 * mapping the type enum constant by constant.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.ContactEntity

fun ContactEntity.toCache(): ContactCache {
    return ContactCache(
        firstName = firstName,
        lastName = lastName,
        info = info,
        type = when (type) {
            // Constants are matched by explicit branches, not ordinal, so reordering either enum
            // changes nothing.
            ContactEntity.Type.MAIL -> ContactCache.Type.MAIL
            ContactEntity.Type.PHONE -> ContactCache.Type.PHONE
        }
    )
}

fun ContactCache.toData(): ContactEntity {
    return ContactEntity(
        firstName = firstName,
        lastName = lastName,
        info = info,
        type = when (type) {
            ContactCache.Type.MAIL -> ContactEntity.Type.MAIL
            ContactCache.Type.PHONE -> ContactEntity.Type.PHONE
        }
    )
}
