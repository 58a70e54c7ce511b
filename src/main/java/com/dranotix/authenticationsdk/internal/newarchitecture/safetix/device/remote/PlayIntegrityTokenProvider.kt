/*
 * Obtains a Play Integrity token bound to a caller-supplied nonce, bridging the Play Services Task
 * API into a coroutine. getToken builds a request carrying the nonce, asks a newly created
 * integrity manager for a token and suspends on the file-level await extension until the task
 * succeeds or fails. An IntegrityServiceException becomes a PlayIntegrityError holding its error
 * code, while other exceptions propagate to the caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import android.content.Context

import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class PlayIntegrityTokenProvider(
    private val context: Context
) : SafetixAttestationRemoteDataSource {
    override suspend fun getToken(nonce: String): BaseResult<String, DeviceBindingError> {
        return try {
            val request = IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .build()
            val token = IntegrityManagerFactory.create(context)
                .requestIntegrityToken(request)
                .await()
            token.token().toSuccessResult()
        } catch (exception: IntegrityServiceException) {
            // errorCode is the integer code from Play Integrity, passed through unchanged.
            BaseResult.SpecificError(DeviceBindingError.PlayIntegrityError(exception.errorCode))
        }
    }

    private companion object {
        @Deprecated("")
        const val CLOUD_PROJECT_NUMBER = 297233611262L
    }
}

// Suspends until the task completes, resuming with its result or its failure.
private suspend fun <TResult> Task<TResult>.await(): TResult = suspendCoroutine { continuation ->
    addOnSuccessListener { continuation.resume(it) }
    // A failed task's exception is rethrown at the await call site, which is where getToken's
    // catch sees IntegrityServiceException.
    addOnFailureListener { continuation.resumeWithException(it) }
}
