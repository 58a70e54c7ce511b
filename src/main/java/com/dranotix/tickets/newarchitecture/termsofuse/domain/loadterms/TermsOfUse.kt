/*
 * Domain model pairing the terms-of-use text with its version string.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

data class TermsOfUse(val text: String, val version: String)
