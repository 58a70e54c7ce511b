/*
 * Names four RetVersion states; UNKNOWN is first, so its ordinal is zero.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

enum class RetVersion {
    UNKNOWN,
    DEFAULT,
    SIGNED,
    SUPPRESSED
}
