/*
 * Stores and reads login tokens in one shared preferences file, keyed per client id and
 * AuthSource, plus one MFA device token per client id. Each token field is kept under its own key
 * built by key(), so saving, reading and clearing a token all use the same six field names listed
 * in FIELDS. getValidAuthToken builds on getAuthTokenData by trying each source in turn.
 * saveAuthTokenData relies on clearAuthData to drop any fields the new token lacks. A second
 * preferences file is opened only so that clearAll can empty it.
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

/**
 * Keeps the tokens of each API key and source, and the verified MFA device token, in the SDK's
 * shared preferences.
 */
interface AuthRepository {
    fun getAuthTokenData(tmxClientId: String, authSource: AuthSource): AuthToken?
    fun saveAuthTokenData(tmxClientId: String, authToken: AuthToken, authSource: AuthSource)
    fun clearAuthData(tmxClientId: String, authSource: AuthSource)
    fun clearAll()

    /** The first stored token, in the order of [AuthSource], with its source. */
    fun getValidAuthToken(tmxClientId: String): Pair<AuthToken, AuthSource>?
    fun saveDeviceVerifiedMFAToken(tmxClientId: String, token: String?)
    fun getDeviceVerifiedMFAToken(tmxClientId: String): String?
    fun hasAnyData(): Boolean

    /**
     * The encrypted file of older versions is only cleared, with the rest, by [clearAll].
     */
    open class AuthRepositoryImpl(
        context: Context,
        encryptedSharedPrefFileName: String,
        sharedPrefFileName: String
    ) : AuthRepository {
        private val preferences = context.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)
        private val oldPreferences = context.getSharedPreferences(encryptedSharedPrefFileName, Context.MODE_PRIVATE)

        /**
         * Builds keys from the client id, the source name and the field name, joined by dots; for
         * client id c1 and a source named S, the access token is stored under c1.S.accessToken.
         */
        private fun key(tmxClientId: String, authSource: AuthSource, field: String) = "$tmxClientId.${authSource.name}.$field"

        override fun getAuthTokenData(tmxClientId: String, authSource: AuthSource): AuthToken? {
            // If the access token is missing, the whole token is treated as absent, even when
            // other fields for that source are still stored.
            val accessToken = preferences.getString(key(tmxClientId, authSource, ACCESS_TOKEN), null) ?: return null
            return AuthToken(
                accessToken = accessToken,
                refreshToken = preferences.getString(key(tmxClientId, authSource, REFRESH_TOKEN), null),
                idToken = preferences.getString(key(tmxClientId, authSource, ID_TOKEN), null),
                hmacUserId = preferences.getString(key(tmxClientId, authSource, HMAC_USER_ID), null),
                expiresAt = preferences.getLongOrNull(key(tmxClientId, authSource, EXPIRES_AT)),
                isExternalToken = preferences.getBooleanOrNull(key(tmxClientId, authSource, IS_EXTERNAL_TOKEN)),
            )
        }

        override fun saveAuthTokenData(tmxClientId: String, authToken: AuthToken, authSource: AuthSource) {
            // Clearing first removes fields left by an earlier token, so a new token without, say,
            // a refresh token is not read back with the old refresh token.
            clearAuthData(tmxClientId, authSource)
            preferences.edit {
                putString(key(tmxClientId, authSource, ACCESS_TOKEN), authToken.accessToken)
                // Null fields are not written at all, and getAuthTokenData reads a missing key
                // back as null.
                authToken.refreshToken?.let { putString(key(tmxClientId, authSource, REFRESH_TOKEN), it) }
                authToken.idToken?.let { putString(key(tmxClientId, authSource, ID_TOKEN), it) }
                authToken.hmacUserId?.let { putString(key(tmxClientId, authSource, HMAC_USER_ID), it) }
                authToken.expiresAt?.let { putLong(key(tmxClientId, authSource, EXPIRES_AT), it) }
                authToken.isExternalToken?.let { putBoolean(key(tmxClientId, authSource, IS_EXTERNAL_TOKEN), it) }
            }
        }

        override fun clearAuthData(tmxClientId: String, authSource: AuthSource) {
            preferences.edit {
                // Only the six token fields for this client and source are removed; the client's
                // MFA token and the keys of other clients or sources are kept.
                FIELDS.forEach { remove(key(tmxClientId, authSource, it)) }
            }
        }

        override fun clearAll() {
            preferences.edit { clear() }
            oldPreferences.edit { clear() }
        }

        /**
         * Each lookup reads the access token first, so a source that has only leftover non-access
         * fields is skipped.
         */
        override fun getValidAuthToken(tmxClientId: String): Pair<AuthToken, AuthSource>? =
            AuthSource.entries.firstNotNullOfOrNull { source ->
                getAuthTokenData(tmxClientId, source)?.let { it to source }
            }

        override fun saveDeviceVerifiedMFAToken(tmxClientId: String, token: String?) {
            preferences.edit {
                // Passing null removes the key rather than storing a null string, so
                // getDeviceVerifiedMFAToken returns null afterwards.
                if (token == null) remove("$tmxClientId.$MFA_TOKEN") else putString("$tmxClientId.$MFA_TOKEN", token)
            }
        }

        override fun getDeviceVerifiedMFAToken(tmxClientId: String): String? =
            preferences.getString("$tmxClientId.$MFA_TOKEN", null)

        /**
         * Checks only the main file, so data left in the older file does not make this true.
         */
        override fun hasAnyData(): Boolean = preferences.all.isNotEmpty()

        private companion object {
            const val ACCESS_TOKEN = "accessToken"
            const val REFRESH_TOKEN = "refreshToken"
            const val ID_TOKEN = "idToken"
            const val HMAC_USER_ID = "hmacUserId"
            const val EXPIRES_AT = "expiresAt"
            const val IS_EXTERNAL_TOKEN = "isExternalToken"
            const val MFA_TOKEN = "deviceVerifiedMFAToken"
            // Drives clearAuthData; a new token field must also be added here, or it would outlive
            // clearAuthData and be read back with a later token.
            val FIELDS = listOf(ACCESS_TOKEN, REFRESH_TOKEN, ID_TOKEN, HMAC_USER_ID, EXPIRES_AT, IS_EXTERNAL_TOKEN)
        }
    }
}

private fun SharedPreferences.getBooleanOrNull(key: String): Boolean? {
    // contains() is checked first because getBoolean needs a default, and that default would make
    // a missing value look like false.
    return if (contains(key)) getBoolean(key, false) else null
}

private fun SharedPreferences.getLongOrNull(key: String): Long? {
    // Follows the same pattern: without the check, a missing expiry would read as -1 instead of
    // null.
    return if (contains(key)) getLong(key, -1L) else null
}
