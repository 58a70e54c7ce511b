package com.dranotix.tickets.util

import java.util.logging.Level
import sr.d_2
import sr.f_2
import sr.g_2
import sr.i_2
import sr.o_2

internal object PhoneNumberHelper {
    // Get the device's country ISO code
    private fun getDeviceCountryISO(): String = LocaleHelper.getCountryISO()

    fun parsePhoneNumber(phoneNumber: String, defaultCountryCode: String? = null): o_2? {
        val phoneUtil = i_2.c()
        val countryISO = defaultCountryCode ?: getDeviceCountryISO()

        try {
            return phoneUtil.n(phoneNumber, countryISO)
        } catch (e: d_2) {
            Log.e("PhoneNumberHelper", "Error parsing phone number", e)
            return null
        }
    }

    fun validateAndFormatPhoneNumber(phoneNumber: String): String {
        val phoneUtil = i_2.c()
        val deviceCountryCode = getDeviceCountryISO()

        val mobile = phoneUtil.n(phoneNumber, deviceCountryCode)

        // Resolve the region of the number from its calling code
        val countryCode = mobile.countryCode
        val regionCodes = phoneUtil.b[countryCode] as List<*>?
        var regionCode: String? = null
        if (regionCodes == null) {
            i_2.h.log(Level.INFO, "Missing/invalid country_code ($countryCode)")
        } else if (regionCodes.size != 1) {
            val nationalNumber = i_2.f(mobile)
            for (candidate in regionCodes) {
                val region = candidate as String
                val regionMetadata = phoneUtil.d(region)
                val matches = if (regionMetadata.hasLeadingDigits()) {
                    phoneUtil.e.v(regionMetadata.leadingDigits).matcher(nationalNumber).lookingAt()
                } else {
                    phoneUtil.h(nationalNumber, regionMetadata) != g_2.UNKNOWN
                }
                if (matches) {
                    regionCode = region
                    break
                }
            }
        } else {
            regionCode = regionCodes[0] as String
        }

        val callingCode = mobile.countryCode
        val isValidNumber = phoneUtil.e(callingCode, regionCode)
        if (isValidNumber != null) {
            var mobileNumber: String
            if ("001" != regionCode) {
                val metadata = phoneUtil.d(regionCode)
                    ?: throw IllegalArgumentException("Invalid region code: $regionCode")
                if (callingCode != metadata.countryCode) {
                    throw NumberInvalidException
                }
            }
            when (
                phoneUtil.h(
                    i_2
                        .f(mobile),
                    isValidNumber
                )
            ) {
                g_2.UNKNOWN ->
                    throw NumberInvalidException
                else -> {
                    // Format the number as E164
                    val numberFormat = f_2.E164
                    mobileNumber = if (mobile.nationalNumber == 0L && mobile.hasRawInput() && mobile.rawInput.isNotEmpty()) {
                        mobile.rawInput
                    } else {
                        val builder = StringBuilder(20)
                        builder.setLength(0)
                        val formatCountryCode = mobile.countryCode
                        builder.append(i_2.f(mobile))
                        when (numberFormat) {
                            f_2.E164 -> builder.insert(0, formatCountryCode).insert(0, '+')
                            f_2.INTERNATIONAL -> builder.insert(0, " ").insert(0, formatCountryCode).insert(0, '+')
                            f_2.RFC3966 -> builder.insert(0, "-").insert(0, formatCountryCode).insert(0, '+').insert(0, "tel:")
                            else -> {}
                        }
                        builder.toString()
                    }
                }
            }

            return mobileNumber
        } else {
            throw NumberInvalidException
        }
    }
}
