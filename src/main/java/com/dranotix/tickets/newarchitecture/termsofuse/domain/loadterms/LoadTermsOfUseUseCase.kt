/*
 * Loads the terms of use by delegating straight to the repository, returning its BaseResult with
 * no mapping or error handling.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.TermsOfUseRepository

class LoadTermsOfUseUseCase(
    private val repository: TermsOfUseRepository
) {
    suspend operator fun invoke(): BaseResult<TermsOfUse, Exception> {
        return repository.loadTermsOfUse()
    }

}
