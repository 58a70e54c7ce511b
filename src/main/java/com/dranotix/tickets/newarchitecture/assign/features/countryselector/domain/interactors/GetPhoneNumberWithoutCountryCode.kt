/*
 * Strips the dialing prefix through the repository; with the bound implementation, null or empty
 * input gives an empty string and other results come back trimmed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetPhoneNumberWithoutCountryCode(private val countryCodesRepository: CountrySelectorRepository) {
    operator fun invoke(phoneNumber: String?): String {
        return countryCodesRepository.getPhoneNumberWithoutCountryCode(phoneNumber)
    }
}
