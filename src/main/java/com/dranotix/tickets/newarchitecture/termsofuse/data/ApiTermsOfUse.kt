/*
 * Serializable remote model pairing the terms text with its version.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiTermsOfUse(
    val version: String,
    val text: String
)
