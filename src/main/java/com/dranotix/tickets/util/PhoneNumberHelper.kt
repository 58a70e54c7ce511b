package com.dranotix.tickets.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

internal object PhoneNumberHelper {
    private fun getDeviceCountryISO(): String = LocaleHelper.getCountryISO()

    fun parsePhoneNumber(phoneNumber: String, defaultCountryCode: String? = null): PhoneNumber? {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countryISO = defaultCountryCode ?: getDeviceCountryISO()

        try {
            return phoneUtil.parse(phoneNumber, countryISO)
        } catch (e: NumberParseException) {
            Log.e("PhoneNumberHelper", "Error parsing phone number", e)
            return null
        }
    }

    /**
     * Parses the number in the device's country and returns it in E.164 form ("+14155550100").
     * Throws NumberParseException when it cannot be parsed and NumberInvalidException when it
     * belongs to no region or is of no known type.
     */
    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val mobile = phoneUtil.parse(phoneNumber, getDeviceCountryISO())
        if (phoneUtil.getRegionCodeForNumber(mobile) == null ||
            phoneUtil.getNumberType(mobile) == PhoneNumberUtil.PhoneNumberType.UNKNOWN
        ) {
            throw NumberInvalidException
        }
        return phoneUtil.format(mobile, PhoneNumberUtil.PhoneNumberFormat.E164)
    }
}

/** The number is not a valid phone number of any region. */
object NumberInvalidException : Exception()
