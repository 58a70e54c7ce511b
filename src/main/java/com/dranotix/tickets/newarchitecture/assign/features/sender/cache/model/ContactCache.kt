/*
 * Cache model of a contact whose info is typed as mail or phone.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model

data class ContactCache(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    enum class Type {MAIL, PHONE}
}
