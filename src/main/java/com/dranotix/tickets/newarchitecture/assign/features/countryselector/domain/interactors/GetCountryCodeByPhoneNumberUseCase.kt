/*
 * Exposes the repository's phone-number lookup as one invoke call; null or empty numbers are
 * passed on, and the bound implementation answers them with the catch-all option.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeByPhoneNumberUseCase(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String?): CountryOption {
        return countryCodesRepository.getCountryOptionByPhoneNumber(phoneNumber)
    }
}
