/*
 * Exposes the repository's device-country lookup as one invoke call; the system country code
 * passes through unchanged, and the result is one of the repository's options, which include the
 * catch-all.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByCurrentPhoneRegionUseCase(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(systemCountryCode: String): CountryOption {
        return countryCodesRepository.getCountryOptionByCountryCode(systemCountryCode)
    }
}
