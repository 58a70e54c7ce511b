package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID

/**
 * Builds the SportXR authorize URL of a PKCE login: a fresh state and code verifier each time, the
 * verifier's SHA-256 sent as the challenge.
 */
class SportXRUrlBuilder(
    private val sportXR: SportXR,
    private val baseUrl: String
) {
    data class EncodedParams(val url: String, val state: String, val codeVerifier: String)

    fun buildUrl(): EncodedParams {
        val state = UUID.randomUUID().toString()
        val codeVerifier = ByteArray(32).also { SecureRandom().nextBytes(it) }.toBase64Url()
        val params = linkedMapOf(
            "client_id" to sportXR.consumerKey.orEmpty(),
            "redirect_uri" to URLEncoder.encode(sportXR.redirectScheme.orEmpty(), "utf-8"),
            "response_type" to "code",
            "scope" to URLEncoder.encode(sportXR.scope.orEmpty(), "utf-8"),
            "state" to state,
            "code_challenge" to codeVerifier.toByteArray().sha256().toBase64Url(),
            "code_challenge_method" to "S256",
        )
        return EncodedParams("${baseUrl}connect/authorize?${buildUrlPath(params)}", state, codeVerifier)
    }
}

/** `key=value` pairs joined with `&`, in the map's order; values are taken as they are. */
internal fun buildUrlPath(params: Map<String, String>): String =
    params.entries.joinToString("&") { "${it.key}=${it.value}" }

/** The SportXR server of an environment: the SDK's base URL (see [UrlMapper]) under `sportxr`. */
internal fun TMXDeploymentEnvironment.baseUrl(): String =
    UrlMapper().toUrl(this, TMXDeploymentRegion.US).trimEnd('/') + "/sportxr"
