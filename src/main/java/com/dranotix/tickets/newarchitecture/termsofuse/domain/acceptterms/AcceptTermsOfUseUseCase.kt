/*
 * Accepts a terms-of-use version by handing it unchanged to the repository and returning the
 * repository's result as is.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository

class AcceptTermsOfUseUseCase(
    private val repository: TermsOfUseRepository
) {
    suspend operator fun invoke(touVersion: String): BaseResult<Unit, Exception> {
        return repository.acceptTermsOfUse(touVersion)
    }
}
