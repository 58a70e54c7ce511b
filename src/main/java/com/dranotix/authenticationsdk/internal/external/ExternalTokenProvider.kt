/*
 * Refreshes an external token, passing the result string to success or the error to failure.
 */
package com.dranotix.authenticationsdk.internal.external

interface ExternalTokenProvider {
    suspend fun refresh(
        oldExternalToken: String,
        success: (resultString: String) -> Unit,
        failure: (error: Throwable) -> Unit
    )
}
