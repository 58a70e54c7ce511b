package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.LocaleHelper

/**
 * Holds one CountryOption per supported country plus other; within one instance both lookups
 * return these same objects.
 */
class SupportedCountriesSource {

    companion object {
        private const val US_COUNTRY_ISO = "US"
        private const val CANADA_COUNTRY_ISO = "CA"
        private const val MEXICO_COUNTRY_ISO = "MX"

        private const val NEW_ZEALAND_COUNTRY_ISO = "NZ"
        private const val AUSTRALIA_COUNTRY_ISO = "AU"
        /**
         * ISO 3166 uses GB for the United Kingdom, so the string "UK" reaches other in the ISO
         * lookup.
         */
        private const val UNITED_KINGDOM_COUNTRY_ISO = "GB"
        private const val IRELAND_COUNTRY_ISO = "IE"
        private const val UNITED_ARAB_EMIRATES_COUNTRY_ISO = "AE"

        /**
         * Calling codes without "+"; 1 is shared by the US and Canada, so it cannot pick one
         * alone.
         */
        const val NA_COUNTRY_CODE = 1
        const val MEXICO_COUNTRY_CODE = 52
        const val UNITED_KINGDOM_COUNTRY_CODE = 44
        const val IRELAND_COUNTRY_CODE = 353
        const val AUSTRALIA_COUNTRY_CODE = 61
        const val NEW_ZEALAND_COUNTRY_CODE = 64
        const val UNITED_ARAB_EMIRATES_COUNTRY_CODE = 971
    }

    val unitedStates = CountryOption(
        countryNameID = R.string.country_name_us,
        countryPhoneCodeID = R.string.country_code_us,
        countryFlagIconID = R.drawable.ic_country_usa,
        countryISO = US_COUNTRY_ISO
    )

    val canada = CountryOption(
        countryNameID = R.string.country_name_ca,
        countryPhoneCodeID = R.string.country_code_ca,
        countryFlagIconID = R.drawable.ic_country_ca,
        countryISO = CANADA_COUNTRY_ISO
    )

    val mexico = CountryOption(
        countryNameID = R.string.country_name_mx,
        countryPhoneCodeID = R.string.country_code_mx,
        countryFlagIconID = R.drawable.ic_country_mx,
        countryISO = MEXICO_COUNTRY_ISO
    )

    val unitedKingdom = CountryOption(
        countryNameID = R.string.country_name_uk,
        countryPhoneCodeID = R.string.country_code_uk,
        countryFlagIconID = R.drawable.ic_country_uk,
        countryISO = UNITED_KINGDOM_COUNTRY_ISO
    )

    val ireland = CountryOption(
        countryNameID = R.string.country_name_ie,
        countryPhoneCodeID = R.string.country_code_ie,
        countryFlagIconID = R.drawable.ic_country_ie,
        countryISO = IRELAND_COUNTRY_ISO
    )

    val australia = CountryOption(
        countryNameID = R.string.country_name_au,
        countryPhoneCodeID = R.string.country_code_au,
        countryFlagIconID = R.drawable.ic_country_au,
        countryISO = AUSTRALIA_COUNTRY_ISO
    )

    val newZealand = CountryOption(
        countryNameID = R.string.country_name_nz,
        countryPhoneCodeID = R.string.country_code_nz,
        countryFlagIconID = R.drawable.ic_country_nz,
        countryISO = NEW_ZEALAND_COUNTRY_ISO
    )

    val unitedArabEmirates = CountryOption(
        countryNameID = R.string.country_name_ae,
        countryPhoneCodeID = R.string.country_code_ae,
        countryFlagIconID = R.drawable.ic_country_ae,
        countryISO = UNITED_ARAB_EMIRATES_COUNTRY_ISO
    )

    /**
     * Fallback returned by the else branches of both lookups.
     */
    val other = CountryOption(
        countryNameID = R.string.country_name_other,
        countryPhoneCodeID = R.string.country_code_other,
        countryFlagIconID = R.drawable.ic_country_other,
        countryISO = ""
    )

    /**
     * For 1 the device locale decides: ISO "CA" gives canada, any other value gives unitedStates.
     * Unlike the repository's phone-number rule, no digits are examined. For example, 44 gives
     * unitedKingdom and 33 gives other.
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
     * Exact, case-sensitive match: "GB" gives unitedKingdom, but "gb" or "UK" give other.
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
