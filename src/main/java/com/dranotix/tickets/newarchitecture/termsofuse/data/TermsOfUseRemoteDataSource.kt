/*
 * Remote calls to fetch the current terms and to record that a version was accepted.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.data

interface TermsOfUseRemoteDataSource {
    suspend fun acceptTermsOfUse(version: String)
    suspend fun loadTermsOfUse(): ApiTermsOfUse
}
