/*
 * Turns a contact Uri into ContactDetails inside a coroutine, or returns null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import android.net.Uri

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

interface AssignSenderContactsPicker {
    suspend fun getContactDetails(contactUri: Uri): ContactDetails?
}
