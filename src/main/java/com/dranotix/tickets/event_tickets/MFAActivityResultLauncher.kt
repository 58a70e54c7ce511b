/*
 * Starts an activity and routes what it returns to the caller's callbacks. The fragment gets its
 * result callback when this object is built, and launch sends out the intent. When the activity
 * returns RESULT_OK, the token extra goes to onSuccess. When it returns RESULT_CANCELED, the error
 * type extra goes to onError.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType
import androidx.activity.result.contract.ActivityResultContracts

class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onSuccess: (String) -> Unit = ::ignoreSuccess,
    private val onError: (MFAErrorType) -> Unit = ::ignoreError
) {
    /**
     * Registration runs in the constructor, so this object must be built while the fragment is
     * still being set up; AndroidX rejects registration once the lifecycle has reached STARTED.
     */
    private val mfaLauncher: ActivityResultLauncher<Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    private fun onActivityResult(activityResult: ActivityResult) {
        with(activityResult.data) {
            // Any result code other than OK or CANCELED calls neither callback.
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    // If the data is null or the extra is missing, onSuccess gets an empty token
                    // instead of being skipped.
                    onSuccess(this?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: "")
                }
                Activity.RESULT_CANCELED -> {
                    // If the data is null or the extra is missing or of another type, onError gets
                    // MFAErrorType.Generic, so it always receives a value.
                    onError(
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            this?.getSerializableExtra(
                                "MFA_ERROR",
                                MFAErrorType::class.java
                            )
                        }
                        else {
                            @Suppress("DEPRECATION") this?.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                        }) ?: MFAErrorType.Generic
                    )
                }
            }
        }
    }

    fun launch(intent: Intent) {
        mfaLauncher.launch(intent)
    }

    /**
     * These are the default no-op callbacks, so a caller can pass only the outcome it cares about.
     */
    companion object {
        private fun ignoreSuccess(@Suppress("UNUSED_PARAMETER") token: String) {}
        private fun ignoreError(@Suppress("UNUSED_PARAMETER") type: MFAErrorType) {}
    }
}
