/*
 * Maps the MFA screen's outcome to MfaResult: the caller's intent is launched unchanged, RESULT_OK
 * becomes Success with the token extra, and every other code becomes Error.
 */
package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.dranotix.authenticationsdk.MFAErrorType

/**
 * Activity Result Contract for MFA flow.
 *
 * The input intent is launched as it is; the result is mapped to [MfaResult].
 */
class MfaActivityContract : ActivityResultContract<Intent, MfaResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): MfaResult {
        return if (resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives an empty token rather than null.
            val token = intent?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: ""
            MfaResult.Success(token)
        } else {
            val error = intent?.let {
                // API 33+ uses the typed lookup; older releases cast, and a null intent, missing
                // extra or other type falls back to Generic.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("MFA_ERROR", MFAErrorType::class.java)
                } else {
                    it.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                }
            } ?: MFAErrorType.Generic
            MfaResult.Error(error)
        }
    }
}
