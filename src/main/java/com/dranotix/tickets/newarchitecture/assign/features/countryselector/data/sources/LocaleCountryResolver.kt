package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType

/** Maps the device's country code to one of the supported countries. */
interface LocaleCountryResolver {
    fun getDeviceCountry(systemCountryCode: String): CountryType
}
