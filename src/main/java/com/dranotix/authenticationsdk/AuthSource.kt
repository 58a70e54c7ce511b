package com.dranotix.authenticationsdk

/**
 * The backends a user signs in to; each keeps its own token and sends it under its own header.
 */
enum class AuthSource {
    HOST,
    ARCHTICS,
    MFX,
    SPORTXR;

    fun toAccessTokenHeaderKey(): String = when (this) {
        HOST -> "Access-Token-Host"
        ARCHTICS -> "Access-Token-Archtics"
        MFX -> "Access-Token-MFX"
        SPORTXR -> "access-token-sportxr"
    }
}

/** A backend to log in to with an external token. */
data class BackendService(val authSource: AuthSource)

/** The access token handed back once a login screen has exchanged its code. */
data class AccessTokenData(val accessToken: String)
