/*
 * Enumerates the ticket-related network request kinds, one constant each, from event loading to
 * verification codes.
 */
package com.dranotix.tickets.network

enum class RequestTag {
    GET_ALL_EVENTS,
    GET_EVENT_ORDER,
    GET_TRANSFER_INFO,
    GET_RESELL_INFO,
    POST_DELIVERY_TICKETS,
    CANCEL_RESELL,
    START_TRANSFER,
    CANCEL_TRANSFER,
    LOAD_INVITES,
    GET_TERMS_OF_USE,
    ACCEPT_TERMS_OF_USE,
    RESEND_VERIFICATION_CODE,
    SUBMIT_VERIFICATION_CODE
}
