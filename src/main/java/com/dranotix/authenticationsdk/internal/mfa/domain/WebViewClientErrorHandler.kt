/*
 * Maps an error payload from the verification page to an MFAErrorType, falling back to Generic for
 * blank, non-JSON or unrecognised input.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import org.json.JSONObject

class WebViewClientErrorHandler {


    fun onHandleError(errorData: String?): MFAErrorType {
        if (errorData.isNullOrBlank()) return MFAErrorType.Generic
        // Malformed JSON becomes null here, so a payload such as "oops" yields Generic instead of
        // throwing.
        return runCatching { JSONObject(errorData) }.getOrNull()?.let {
            when (it.optString("type").takeIf { type -> type.isNotBlank() }) {
                "UNAUTHORIZED_USER_ERROR" -> MFAErrorType.UnauthorizedUserError
                "MAX_ATTEMPTS_ERROR" -> MFAErrorType.MaxAttemptsError
                else -> MFAErrorType.Generic
            }
        } ?: MFAErrorType.Generic
    }
}
