/*
 * Renders the country-code dropdown for TmxSendTicketsView as a composable function object. It
 * shows the view's countries, with the current selection, and reports choices back through
 * onCountrySelected.
 */
package com.dranotix.tickets.transfer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown

internal class CountryCodeDropdownContent(
    private val expanded: MutableState<Boolean>,
    private val view: TmxSendTicketsView
) : Function2<Composer, Int, Unit> {


    companion object {
        /**
         * Stores the chosen option on the view, closes the dropdown, and passes the code on to the
         * transfer fragment if one is attached.
         */
        fun onCountrySelected(
            view: TmxSendTicketsView,
            expanded: MutableState<Boolean>,
            countryOption: CountryOption
        ) {
            view.selectedCountryCode.value = countryOption
            expanded.value = false
            view.transferFragment?.setCountryCode(countryOption)
        }

    }

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the earlier
        // output is kept and the dropdown is not rebuilt.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val isExpanded = expanded.value
        val countries = view.countries
        CountriesDropdown(
            isExpanded,
            countries,
            { countryOption: CountryOption -> onCountrySelected(view, expanded, countryOption) },
            {
                // Dismissing only collapses the menu and leaves the selected country unchanged.
                expanded.value = false
            },
            view.selectedCountryCode.value as CountryOption,
            composer,
            0
        )

    }

}
