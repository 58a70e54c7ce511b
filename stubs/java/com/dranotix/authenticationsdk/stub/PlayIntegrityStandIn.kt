/*
 * Stand-in for Google Play Integrity (a Google service), for the tests and the run command: a
 * Robolectric shadow of IntegrityManagerFactory whose manager answers every request with a token
 * that names the request's nonce. Use it with @Config(shadows = [PlayIntegrityStandIn::class]).
 */
package com.dranotix.authenticationsdk.stub

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenResponse
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(IntegrityManagerFactory::class)
class PlayIntegrityStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): IntegrityManager = IntegrityManager { request ->
            Tasks.forResult(object : IntegrityTokenResponse() {
                override fun token() = "integrity-token-for-${request.nonce()}"
                override fun showDialog(activity: Activity, code: Int): Task<Int> = Tasks.forResult(0)
            })
        }
    }
}
