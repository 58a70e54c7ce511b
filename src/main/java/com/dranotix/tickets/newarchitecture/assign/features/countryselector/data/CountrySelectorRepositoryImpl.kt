/*
 * Maps phone numbers and device country codes onto the fixed CountryOption instances supplied by
 * SupportedCountriesSource. Phone-number lookups and prefix stripping both go through
 * extractCountryCode, which recognises seven dialing prefixes and otherwise falls back to "+".
 * Device-country lookups go through LocaleCountryResolver, and its CountryType result is mapped
 * one-to-one onto the source's options.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model.CountryType
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.LocaleCountryResolver
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository

internal class CountrySelectorRepositoryImpl(
    private val localeCountryResolver: LocaleCountryResolver,
    private val supportedCountriesSource: SupportedCountriesSource,
) : CountrySelectorRepository {

    /**
     * No prefix here begins another, so the order of the checks does not change the result. For
     * example, "+35312345678" matches only "+353", while "+4915112345678" matches none and yields
     * "+". Null, empty and unknown input all give "+".
     */
    private fun extractCountryCode(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) {
            return "+"
        }

        return when {
            phoneNumber.startsWith("+1") -> "+1"
            phoneNumber.startsWith("+52") -> "+52"
            phoneNumber.startsWith("+44") -> "+44"
            phoneNumber.startsWith("+353") -> "+353"
            phoneNumber.startsWith("+61") -> "+61"
            phoneNumber.startsWith("+64") -> "+64"
            phoneNumber.startsWith("+971") -> "+971"
            else -> "+"
        }
    }

    /**
     * Builds a new list of nine options on each call, in a fixed order with the catch-all option
     * last.
     */
    override fun getCountryCodes(): List<CountryOption> {
        return listOf(
            supportedCountriesSource.unitedStates,
            supportedCountriesSource.canada,
            supportedCountriesSource.mexico,
            supportedCountriesSource.unitedKingdom,
            supportedCountriesSource.ireland,
            supportedCountriesSource.australia,
            supportedCountriesSource.newZealand,
            supportedCountriesSource.unitedArabEmirates,
            supportedCountriesSource.other
        )
    }

    /**
     * The when has no else branch, so a new CountryType constant stops compilation until it is
     * mapped here.
     */
    override fun getCountryOptionByCountryCode(systemCountryCode: String): CountryOption {
        return when (localeCountryResolver.getDeviceCountry(systemCountryCode)) {
            CountryType.US -> supportedCountriesSource.unitedStates
            CountryType.CA -> supportedCountriesSource.canada
            CountryType.MX -> supportedCountriesSource.mexico
            CountryType.UK -> supportedCountriesSource.unitedKingdom
            CountryType.IE -> supportedCountriesSource.ireland
            CountryType.AU -> supportedCountriesSource.australia
            CountryType.NZ -> supportedCountriesSource.newZealand
            CountryType.AE -> supportedCountriesSource.unitedArabEmirates
            CountryType.OTHER -> supportedCountriesSource.other
        }
    }

    override fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption {
        val code = extractCountryCode(phoneNumber)
        // This check runs after extractCountryCode, which already accepts null; past it,
        // phoneNumber is smart-cast to non-null for the indexing below.
        if (phoneNumber.isNullOrEmpty()) {
            return supportedCountriesSource.other
        }
        // A bare "+1" has no third character and goes to Canada, as does "+10…"; "+12125550100"
        // has '2' there and maps to the United States.
        return when (code) {
            "+1" -> {
                // A "+1" number whose next digit is 2-9 is treated as US, otherwise as Canada
                if (phoneNumber.length > 2 && phoneNumber[2] in '2'..'9') {
                    supportedCountriesSource.unitedStates
                } else {
                    supportedCountriesSource.canada
                }
            }

            "+52" -> supportedCountriesSource.mexico
            "+44" -> supportedCountriesSource.unitedKingdom
            "+353" -> supportedCountriesSource.ireland
            "+61" -> supportedCountriesSource.australia
            "+64" -> supportedCountriesSource.newZealand
            "+971" -> supportedCountriesSource.unitedArabEmirates
            else -> supportedCountriesSource.other
        }
    }

    /**
     * Example: "+44 7700 900123" loses "+44" and then the leading space, giving "7700 900123".
     * "+33612345678" matches no known prefix, so only "+" is dropped, giving "33612345678". A
     * number without "+", or one with leading spaces, comes back only trimmed.
     */
    override fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) {
            return ""
        }
        val countryCode = extractCountryCode(phoneNumber)

        return when (countryCode) {
            "+1" -> phoneNumber.removePrefix("+1")
            "+52" -> phoneNumber.removePrefix("+52")
            "+44" -> phoneNumber.removePrefix("+44")
            "+353" -> phoneNumber.removePrefix("+353")
            "+61" -> phoneNumber.removePrefix("+61")
            "+64" -> phoneNumber.removePrefix("+64")
            "+971" -> phoneNumber.removePrefix("+971")
            else -> phoneNumber.removePrefix("+")
        }.trim()
    }
}
