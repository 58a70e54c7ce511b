/*
 * Contract for loading the terms of use and accepting one version, each returning a BaseResult
 * with Exception as the error type.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse

interface TermsOfUseRepository {
    suspend fun loadTermsOfUse(): BaseResult<TermsOfUse, Exception>
    suspend fun acceptTermsOfUse(version: String): BaseResult<Unit, Exception>
}
