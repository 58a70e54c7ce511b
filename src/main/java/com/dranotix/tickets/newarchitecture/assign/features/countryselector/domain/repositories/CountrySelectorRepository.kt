/*
 * Country options for phone numbers: the full list, the option matching a system country code or a
 * phone number, and the number with its code removed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

interface CountrySelectorRepository {
    fun getCountryCodes(): List<CountryOption>
    fun getCountryOptionByCountryCode(systemCountryCode: String): CountryOption
    fun getCountryOptionByPhoneNumber(phoneNumber: String?): CountryOption
    fun getPhoneNumberWithoutCountryCode(phoneNumber: String?): String
}
