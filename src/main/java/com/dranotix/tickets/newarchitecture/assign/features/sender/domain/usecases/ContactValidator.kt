/*
 * Validates a recipient's names and contact entry and returns the first error found, or null when
 * every check passes. Checks run in order: first name, then last name, then by contact type. For
 * that type, the entry must be present, match the platform's Patterns matcher, and differ from the
 * current user's own phone or email.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class ContactValidator(
    private val currentUserPhoneOrEmail: String,
) {
    enum class ContactErrorType {
        EMPTY_FIRST_NAME,
        EMPTY_LAST_NAME,
        MISSING_EMAIL,
        INVALID_EMAIL,
        SAME_EMAIL,
        MISSING_RECIPIENT_PHONE,
        INVALID_PHONE,
        SAME_PHONE,
    }

    operator fun invoke(
        name: String,
        lastName: String,
        input: String,
        type: Contact.Type,
    ): ContactErrorType? {
        // Whitespace-only names count as empty because isBlank is used.
        if (name.isBlank()) {
            return ContactErrorType.EMPTY_FIRST_NAME
        }

        if (lastName.isBlank()) {
            return ContactErrorType.EMPTY_LAST_NAME
        }

        when (type) {
            Contact.Type.MAIL -> {
                if (input.isBlank()) {
                    return ContactErrorType.MISSING_EMAIL
                }

                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    return ContactErrorType.INVALID_EMAIL
                }

                if (input.equals(other = currentUserPhoneOrEmail, ignoreCase = true)) {
                    return ContactErrorType.SAME_EMAIL
                }
            }

            Contact.Type.PHONE -> {
                if (input.isBlank()) {
                    return ContactErrorType.MISSING_RECIPIENT_PHONE
                }

                if (!android.util.Patterns.PHONE.matcher(input).matches()) {
                    return ContactErrorType.INVALID_PHONE
                }

                if (input.equals(other = currentUserPhoneOrEmail, ignoreCase = true)) {
                    return ContactErrorType.SAME_PHONE
                }
            }
        }
        return null
    }
}
