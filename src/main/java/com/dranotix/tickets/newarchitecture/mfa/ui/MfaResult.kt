/*
 * Outcome of the MFA flow: a verified token, or the error type.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import com.dranotix.authenticationsdk.MFAErrorType

sealed class MfaResult {
    data class Success(val token: String) : MfaResult()
    data class Error(val error: MFAErrorType) : MfaResult()
}
