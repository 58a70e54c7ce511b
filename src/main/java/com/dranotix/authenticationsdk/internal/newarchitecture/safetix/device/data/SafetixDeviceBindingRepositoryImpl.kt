/*
 * Runs the device binding flow by joining remote binding calls, remote attestation tokens and
 * local key storage and signing. startDeviceBinding returns a challenge and an algorithm id, the
 * same two values createDeviceKey takes to make a local key with an attestation. attestDeviceKey
 * instead attaches a token to an existing key. signDeviceKey signs a key's attestation, and
 * completeDeviceBinding sends the key id and attestation to the server, storing the key locally
 * only once that call succeeds. Every error from a data source is returned unchanged to the
 * caller.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbSignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.db.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toSuccessResult
import org.koin.core.parameter.parametersOf

/**
 * Holds no mutable state of its own; the four data sources are its only fields and all persistence
 * goes through them.
 */
internal class SafetixDeviceBindingRepositoryImpl(
    private val bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
) : SafetixDeviceBindingRepository {
    /**
     * The token is requested for a nonce derived from the event and the access token: the two
     * strings are joined, encoded to bytes, hashed with SHA-256 into 32 bytes and
     * base64url-encoded. For eventId "e1" and accessToken "t", the bytes of "e1t" are hashed, so
     * any change in either value gives a different nonce.
     */
    override suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        accessToken: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> =
        (eventId + accessToken).toByteArray().sha256().toBase64Url().let {
            // On success the key is kept as given and the token string's bytes become its
            // attestation; each error case returns the data source's result as is.
            when (val result = attestationRemoteDataSource.getToken(it)) {
                is BaseResult.Success -> BaseResult.Success(AttestedDeviceKey(key, result.value.toByteArray()))
                is BaseResult.SpecificError -> result
                is BaseResult.GenericError -> result
                is BaseResult.NetworkError -> result
            }
        }

    /**
     * Uses the same header construction as startDeviceBinding, then stores the key locally only on
     * success.
     */
    override suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<Unit, DeviceBindingError> {
        // A HeadersBuilder is resolved from Koin on each call, with appId, apiKey and appName as
        // parameters; the auth token is handed to it paired with its source.
        val completeDeviceBindingHeaders = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }.build(
            source.name,
            "",
            authSourceToToken = source to authToken
        ).apply {
            // The app id header is added after build, so it is sent whatever the builder produced.
            put("x-tmx-app-id", appId)
        }

        // Key id and attestation travel as base64url strings.
        val result = CompleteDeviceBindingRequest(
            deviceKeyId = attestedKey.key.deviceKeyId.toBase64Url(),
            attestation = attestedKey.attestation.toBase64Url(),
        ).let { request ->
            bindingRemoteDataSource.completeDeviceBinding(
                completeDeviceBindingHeaders,
                request
            )
        }
        // Persist the bound key only once the server accepted the binding
        if (result.isSuccess()) {
            // Only the key itself is stored; the attestation is not persisted. On failure nothing
            // is written and the server's error is returned.
            deviceKeyLocalDataSource.storeDeviceKeyData(
                DbStoredDeviceKeyData.Exists(
                    DbDeviceKey.fromDeviceKey(attestedKey.key),
                )
            )
        }
        return result
    }

    /**
     * Runs three stages, algorithm lookup, token fetch and local key creation, and stops at the
     * first failure.
     */
    override suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // An algorithm id that DbSignatureAlgorithm does not map becomes a GenericError before any
        // network call is made.
        val algorithmResult: BaseResult<DbSignatureAlgorithm, DeviceBindingError> =
            DbSignatureAlgorithm.fromCoseAlgorithmIdentifier(algorithmId)?.toSuccessResult()
                ?: BaseResult.GenericError("invalid cose algorithm id")

        val keyResult = when (algorithmResult) {
            is BaseResult.Success -> {
                val algorithm = algorithmResult.value
                // Unlike attestDeviceKey, the token is requested for the base64url challenge
                // itself, not a hash; the returned token value is passed into local key creation.
                when (val tokenResult = attestationRemoteDataSource.getToken(challenge.toBase64Url())) {
                    is BaseResult.Success -> bindingLocalDataSource.createDeviceKey(
                        challenge,
                        algorithm,
                        tokenResult.value,
                    )
                    is BaseResult.SpecificError -> tokenResult
                    is BaseResult.GenericError -> tokenResult
                    is BaseResult.NetworkError -> tokenResult
                }
            }
            is BaseResult.SpecificError -> algorithmResult
            is BaseResult.GenericError -> algorithmResult
            is BaseResult.NetworkError -> algorithmResult
        }

        return when (keyResult) {
            is BaseResult.Success -> {
                // The local result splits into the stored key and its attestation; the key is
                // mapped to the domain type, with the algorithm carried as its name.
                val (key, attestation) = keyResult.value
                BaseResult.Success(
                    AttestedDeviceKey(
                        key = DeviceKey(
                            deviceKeyId = key.deviceKeyId,
                            signatureAlgorithmName = key.signatureAlgorithm.toName(),
                        ),
                        attestation = attestation
                    )
                )
            }
            is BaseResult.SpecificError -> keyResult
            is BaseResult.GenericError -> keyResult
            is BaseResult.NetworkError -> keyResult
        }
    }

    /**
     * Not suspending, since it only uses local storage: the domain key is mapped back to its
     * stored form and the attestation bytes are signed, and the signature, signed data and format
     * are wrapped together with the original attested key.
     */
    override fun signDeviceKey(
        attestedKey: AttestedDeviceKey,
    ): BaseResult<SignedDeviceKey, DeviceBindingError> =
        DbDeviceKey.fromDeviceKey(attestedKey.key).let { key ->
            when (val result = bindingLocalDataSource.sign(key, attestedKey.attestation)) {
                is BaseResult.Success -> BaseResult.Success(
                    SignedDeviceKey(
                        signature = result.value.signature,
                        signedData = result.value.signedData,
                        key = attestedKey,
                        format = result.value.format,
                    )
                )
                is BaseResult.SpecificError -> result
                is BaseResult.GenericError -> result
                is BaseResult.NetworkError -> result
            }
        }

    override suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {
        // Headers are built the same way as in completeDeviceBinding.
        val completeDeviceBindingHeaders = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(appId, apiKey, appName)
        }.build(
            source.name,
            "",
            authSourceToToken = source to authToken
        ).apply {
            put("x-tmx-app-id", appId)
        }

        // The request body carries only the app id.
        val result = StartDeviceBindingRequest(
            appId = appId,
        ).let { request ->
            bindingRemoteDataSource.startDeviceBinding(
                completeDeviceBindingHeaders,
                request
            )
        }
        return when (result) {
            is BaseResult.Success -> {
                // fromBase64Url yields null when the challenge can't be decoded, which the check
                // below turns into an error.
                val challenge = result.value.options.challenge.fromBase64Url()
                // Only the first offered credential parameter is used; an empty list gives null.
                val algorithmId = result.value.options.pubKeyCredParams.firstOrNull()?.alg
                if (challenge != null && algorithmId != null) {
                    StartDeviceBindingInfo(
                        challenge = challenge,
                        algorithmId = algorithmId,
                    ).toSuccessResult()
                } else {
                    // A successful server response that lacks a decodable challenge or an
                    // algorithm id still ends as a GenericError with no message, so an empty
                    // pubKeyCredParams list fails the call.
                    BaseResult.GenericError()
                }
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }
}
