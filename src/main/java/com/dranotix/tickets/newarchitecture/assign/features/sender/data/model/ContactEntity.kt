/*
 * A stored contact whose type marks it as MAIL or PHONE.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class ContactEntity(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    enum class Type { MAIL, PHONE }
}
