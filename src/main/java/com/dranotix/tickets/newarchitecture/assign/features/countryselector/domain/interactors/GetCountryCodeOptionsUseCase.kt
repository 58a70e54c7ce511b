/*
 * Returns the repository's selectable country options as one invoke call; with the bound
 * implementation that is nine options, catch-all last.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

class GetCountryCodeOptionsUseCase(private val repository: CountrySelectorRepository) {
    operator fun invoke(): List<CountryOption> {
        return repository.getCountryCodes()
    }
}
