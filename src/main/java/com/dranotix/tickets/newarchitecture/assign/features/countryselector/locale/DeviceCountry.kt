/*
 * Maps a system country code to a CountryType for the LocaleCountryResolver contract, with OTHER
 * as the fallback for any code not listed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver

class DeviceCountry : LocaleCountryResolver {

    override fun getDeviceCountry(systemCountryCode: String): CountryType {
        // Matching is exact and case-sensitive, so "us" or an empty string yields OTHER, while
        // both "UK" and "GB" yield CountryType.UK.
        return when (systemCountryCode) {
            "US" -> CountryType.US
            "CA" -> CountryType.CA
            "UK", "GB" -> CountryType.UK
            "AU" -> CountryType.AU
            "NZ" -> CountryType.NZ
            "MX" -> CountryType.MX
            "IE" -> CountryType.IE
            else -> {
                return CountryType.OTHER
            }
        }
    }
}
