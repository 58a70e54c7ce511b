/*
 * Pairs a destination phone number with the message text of a transfer SMS.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

data class TransferSmsData(
    val phoneNumber: String,
    val message: String,
)
