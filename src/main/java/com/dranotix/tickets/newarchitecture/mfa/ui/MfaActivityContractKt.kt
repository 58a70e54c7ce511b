package com.dranotix.tickets.newarchitecture.mfa.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Composable helper that remembers and returns a launcher for the MFA flow.
 *
 * @param onSuccess   invoked with the verified device token on success
 * @param onError     invoked with [MFAErrorType] on failure or cancellation
 *
 * Usage:
 * ```
 * val mfaLauncher = rememberMfaActivityLauncher(
 *     onSuccess = { token -> /* proceed */ },
 *     onError = { errorType -> /* handle error */ }
 * )
 * // Launch MFA:
 * mfaLauncher.launch(memberId, activity)
 * ```
 */
@Composable
fun rememberMfaActivityLauncher(
    onSuccess: (token: String) -> Unit,
    onError: (errorType: MFAErrorType) -> Unit
): ActivityResultLauncher<Intent> {
    // The callback is remembered by onSuccess and onError, so it is rebuilt only when either
    // changes.
    val launcher = rememberLauncherForActivityResult(
        contract = MfaActivityContract(), onResult = remember(onSuccess, onError) {
            { result: MfaResult ->
                when (result) {
                    is MfaResult.Success -> onSuccess(result.token)
                    is MfaResult.Error -> onError(result.error)
                }
            }
        }
    )

    return launcher
}

/** Convenience extension to launch MFA from an Activity directly. */
fun ActivityResultLauncher<Intent>.launch(
    memberId: String,
    activity: Activity
) = TicketsSDKSingleton.getTMAuthentication()?.run {
    // Nothing is launched, and no callback fires, when tmAuthentication or the MFA intent is null.
    // Here this is the Intent, so launch resolves to the launcher's own launch(Intent), not this
    // extension.
    getMFAIntent(activity,memberId)?.run {
        launch(this)
    }
}
