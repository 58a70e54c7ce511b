/*
 * Holds one fixed CountryOption per supported country plus a catch-all, each pairing string
 * resources for the name and dialing code with a flag drawable and an ISO region code. It looks
 * options up by numeric dialing code or by ISO code. Both lookups return the same instances the
 * repository lists, and anything unmatched maps to the catch-all option.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.LocaleHelper

class SupportedCountriesSource {

    companion object {
        /**
         * The ISO lookup compares these by exact, case-sensitive equality; the United Kingdom uses
         * "GB" here, unlike CountryType's UK.
         */
        private const val US_COUNTRY_ISO = "US"
        private const val CANADA_COUNTRY_ISO = "CA"
        private const val MEXICO_COUNTRY_ISO = "MX"

        private const val NEW_ZEALAND_COUNTRY_ISO = "NZ"
        private const val AUSTRALIA_COUNTRY_ISO = "AU"
        private const val UNITED_KINGDOM_COUNTRY_ISO = "GB"
        private const val IRELAND_COUNTRY_ISO = "IE"
        private const val UNITED_ARAB_EMIRATES_COUNTRY_ISO = "AE"

        /**
         * Numeric dialing codes without the "+"; the United States and Canada share code 1, so
         * that code alone does not pick a country.
         */
        const val NA_COUNTRY_CODE = 1
        const val MEXICO_COUNTRY_CODE = 52
        const val UNITED_KINGDOM_COUNTRY_CODE = 44
        const val IRELAND_COUNTRY_CODE = 353
        const val AUSTRALIA_COUNTRY_CODE = 61
        const val NEW_ZEALAND_COUNTRY_CODE = 64
        const val UNITED_ARAB_EMIRATES_COUNTRY_CODE = 971
    }

    /**
     * Built once per source instance, so repeated lookups on the same source return the same
     * object.
     */
    val unitedStates = CountryOption(
        id = R.string.country_name_us,
        code = R.string.country_code_us,
        icon = R.drawable.ic_country_usa,
        iso = US_COUNTRY_ISO
    )

    val canada = CountryOption(
        id = R.string.country_name_ca,
        code = R.string.country_code_ca,
        icon = R.drawable.ic_country_ca,
        iso = CANADA_COUNTRY_ISO
    )

    val mexico = CountryOption(
        id = R.string.country_name_mx,
        code = R.string.country_code_mx,
        icon = R.drawable.ic_country_mx,
        iso = MEXICO_COUNTRY_ISO
    )

    val unitedKingdom = CountryOption(
        id = R.string.country_name_uk,
        code = R.string.country_code_uk,
        icon = R.drawable.ic_country_uk,
        iso = UNITED_KINGDOM_COUNTRY_ISO
    )

    val ireland = CountryOption(
        id = R.string.country_name_ie,
        code = R.string.country_code_ie,
        icon = R.drawable.ic_country_ie,
        iso = IRELAND_COUNTRY_ISO
    )

    val australia = CountryOption(
        id = R.string.country_name_au,
        code = R.string.country_code_au,
        icon = R.drawable.ic_country_au,
        iso = AUSTRALIA_COUNTRY_ISO
    )

    val newZealand = CountryOption(
        id = R.string.country_name_nz,
        code = R.string.country_code_nz,
        icon = R.drawable.ic_country_nz,
        iso = NEW_ZEALAND_COUNTRY_ISO
    )

    val unitedArabEmirates = CountryOption(
        id = R.string.country_name_ae,
        code = R.string.country_code_ae,
        icon = R.drawable.ic_country_ae,
        iso = UNITED_ARAB_EMIRATES_COUNTRY_ISO
    )

    val other = CountryOption(
        id = R.string.country_name_other,
        code = R.string.country_code_other,
        icon = R.drawable.ic_country_other,
        iso = ""
    )

    /**
     * Code 1 is split by the device's ISO country from LocaleHelper: only "CA" gives Canada, and
     * any other value gives the United States. The repository's phone-number lookup splits "+1" by
     * a different rule, the digit after it. Example: 44 returns unitedKingdom and 33 returns
     * other.
     */
    fun getCountryOptionByCountryCode(countryCode: Int): CountryOption {
        return when (countryCode) {
            NA_COUNTRY_CODE -> {
                when (LocaleHelper.getCountryISO()) {
                    CANADA_COUNTRY_ISO -> canada
                    else -> unitedStates
                }
            }

            MEXICO_COUNTRY_CODE -> mexico
            UNITED_KINGDOM_COUNTRY_CODE -> unitedKingdom
            IRELAND_COUNTRY_CODE -> ireland
            AUSTRALIA_COUNTRY_CODE -> australia
            NEW_ZEALAND_COUNTRY_CODE -> newZealand
            UNITED_ARAB_EMIRATES_COUNTRY_CODE -> unitedArabEmirates
            else -> other
        }
    }

    /**
     * Example: "GB" returns unitedKingdom, while "UK" or a lowercase "gb" returns other.
     */
    fun getCountryOptionByCountryISO(countryISO: String): CountryOption {
        return when (countryISO) {
            US_COUNTRY_ISO -> unitedStates
            CANADA_COUNTRY_ISO -> canada
            MEXICO_COUNTRY_ISO -> mexico
            NEW_ZEALAND_COUNTRY_ISO -> newZealand
            AUSTRALIA_COUNTRY_ISO -> australia
            UNITED_KINGDOM_COUNTRY_ISO -> unitedKingdom
            IRELAND_COUNTRY_ISO -> ireland
            UNITED_ARAB_EMIRATES_COUNTRY_ISO -> unitedArabEmirates
            else -> other
        }
    }
}
