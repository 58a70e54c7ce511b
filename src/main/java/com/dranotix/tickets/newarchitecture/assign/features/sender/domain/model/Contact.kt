/*
 * Models a mail or phone contact whose phone info is normalized and formatted each time it is
 * read, using the device's default country. The normalizer and the E.164 formatter are constructor
 * functions that default to Android's PhoneNumberUtils, so callers can supply others. Equality and
 * hashing use both names, the type and the formatted info rather than the stored raw text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

import android.telephony.PhoneNumberUtils

import java.util.Locale

class Contact(
        val firstName: String,
        val lastName: String,
        info: String,
        val type: Type,
        val normalizePhoneNumber: (String) -> String = { phoneNumber ->
            PhoneNumberUtils.normalizeNumber(
                phoneNumber
            )
        },
        val formatToE164: (String, String) -> String? =
            { phoneNumber: String, localeCode: String ->
                PhoneNumberUtils.formatNumberToE164(phoneNumber, localeCode)
            }
) {
    enum class Type {
        MAIL,
        PHONE
    }

    // Phone numbers are returned normalized and, where possible, in E.164 form for the default locale.
    var info: String = info
        get() {
            return if (type == Type.PHONE) {
                // The country is read on every access, so a change to the default locale changes
                // later results.
                val countryCode = Locale.getDefault().country
                val normalizedPhone = normalizePhoneNumber(field)
                formatToE164(normalizedPhone, countryCode) ?: normalizedPhone
            } else {
                field
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Contact
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        // This compares the getter's output, so phone contacts whose raw numbers differ only in
        // separators count as equal.
        if (info != other.info) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
