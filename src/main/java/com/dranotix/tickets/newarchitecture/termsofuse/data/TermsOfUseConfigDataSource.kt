/*
 * Supplies configured terms of use; the repository treats a null return as absent.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

interface TermsOfUseConfigDataSource {
    suspend fun getTermsOfUse(): ConfigTermsOfUse?
}
