/*
 * Serializable navigation route with the phone number and message body for an SMS.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
internal data class SmsScreen(
    val phoneNumber: String,
    val message: String
)
