/*
 * Renders the country-code dropdown for TmxSendTicketsView as a composable function object. It
 * shows the view's countries, with the current selection, and reports choices back through
 * onCountrySelected.
 */
package com.dranotix.tickets.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown

@Composable
internal fun CountryCodeDropdownContent(expanded: MutableState<Boolean>, view: TmxSendTicketsView) {
    CountriesDropdown(
        expanded.value,
        view.countries,
        { countryOption: CountryOption -> onCountrySelected(view, expanded, countryOption) },
        { expanded.value = false },
        view.selectedCountryCode.value
    )
}

private fun onCountrySelected(
    view: TmxSendTicketsView,
    expanded: MutableState<Boolean>,
    countryOption: CountryOption
) {
    view.selectedCountryCode.value = countryOption
    expanded.value = false
    view.transferFragment?.setCountryCode(countryOption)
}
