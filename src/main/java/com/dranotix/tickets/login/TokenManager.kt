/*
 * Reads access tokens through TokenGetter and keeps per-backend ids and do-not-sell flags both in
 * memory and in two private SharedPreferences files. The constructor loads the stored values once.
 * The setters update the field and then write through with apply(), so the field changes at once
 * while the disk write finishes later. Token lookups map a backend to a client type that depends
 * on ConfigManager's SportXR setting.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.TokenGetterWithSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.toClientType
import com.dranotix.tickets.util.CommonUtils

class TokenManager(
    private val context: Context,
    private val configManager: ConfigManager
) {

    private val tokenGetter: TokenGetter =
        TokenGetterWithSingleton()

    /**
     * These start as empty strings and are replaced in init. A null can only come from a caller
     * passing null to setHostHmacId.
     */
    private var hostHmacId: String? = ""
    private var archticsHmacId: String? = ""
    private var mfxHmacId: String? = ""

    private var hostDoNotSell = false
    private var archticsDoNotSell = false
    private var mfxDoNotSell = false

    init {
        val sharedPreferencesHmacId = context.getSharedPreferences(HMAC_ID_FILE, MODE_PRIVATE)
        // Stored ids load only when the app passes checkIfTmApp or checkIfLnApp. Any other app
        // starts with empty ids, even if the file holds values.
        hostHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(
                    context
                )
            ) {
                sharedPreferencesHmacId.getString(
                    HMAC_ID_PREF,
                    ""
                )
            } else ""
        archticsHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(
                    context
                )
            ) {
                sharedPreferencesHmacId.getString(
                    ARCHTICS_HMAC_ID_PREF,
                    ""
                )
            } else ""
        mfxHmacId =
            if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(
                    context
                )
            ) {
                sharedPreferencesHmacId.getString(
                    MFX_HMAC_ID_PREF,
                    ""
                )
            } else ""

        val sharedPreferencesCcpaConfig =
            context.getSharedPreferences(CCPA_CONFIG_FILE, MODE_PRIVATE)
        // Do-not-sell flags load for every app, with no app check, and default to false when never
        // written.
        hostDoNotSell = sharedPreferencesCcpaConfig.getBoolean(
            HOST_DO_NOT_SELL_PREF,
            false
        )
        archticsDoNotSell = sharedPreferencesCcpaConfig.getBoolean(
            ARCHTICS_DO_NOT_SELL_PREF,
            false
        )
        mfxDoNotSell = sharedPreferencesCcpaConfig.getBoolean(
            MFX_DO_NOT_SELL_PREF,
            false
        )
    }


    @JvmOverloads
    fun refreshAccessToken(
        backendName: TMLoginApi.BackendName,
        listener: PresenceLoginListener? = null
    ) {
        // No request is made here; the current stored token is reported. An empty string counts as
        // failure, and any other value is passed on as the refreshed token. With no listener, the
        // call has no visible effect.
        val tokenValid = getAccessToken(backendName)
        if (tokenValid.isEmpty()) {
            listener?.onRefreshTokenFailed(backendName)
        } else {
            listener?.onTokenRefreshed(backendName, tokenValid)
        }
    }

    fun getAccessToken(backendName: TMLoginApi.BackendName): String {
        // The SportXR setting is read on each call, so a change in ConfigManager changes the token
        // source without rebuilding this object.
        val authSource = backendName.toClientType(configManager.isSportXR())
        return tokenGetter.getToken(authSource)
    }

    fun getHmacId(): String? {
        // Returns the host id for qualifying apps and "" for all others, matching how init loaded
        // it.
        return if (CommonUtils.checkIfTmApp(context) || CommonUtils.checkIfLnApp(context)) {
            hostHmacId
        } else ""
    }

    fun getTMAuthToken(backendName: TMLoginApi.BackendName): TMAuthToken {
        val authSource = backendName.toClientType(configManager.isSportXR())
        return tokenGetter.getTMAuthToken(authSource)
    }

    fun setHostDoNotSell(doNotSell: Boolean) {
        hostDoNotSell = doNotSell
        context.getSharedPreferences(
            CCPA_CONFIG_FILE,
            MODE_PRIVATE
        ).edit()
            .putBoolean(
                HOST_DO_NOT_SELL_PREF,
                doNotSell
            ).apply()

    }

    fun setHostHmacId(macId: String?) {
        hostHmacId = macId
        // A null goes into the field as null. In SharedPreferences, putting null removes the key,
        // so the next load reads "".
        context.getSharedPreferences(
            HMAC_ID_FILE,
            MODE_PRIVATE
        ).edit()
            .putString(
                HMAC_ID_PREF,
                macId
            ).apply()

    }

    fun setMfxDoNotSell(doNotSell: Boolean) {
        mfxDoNotSell = doNotSell
        context.getSharedPreferences(
            CCPA_CONFIG_FILE,
            MODE_PRIVATE
        ).edit()
            .putBoolean(
                MFX_DO_NOT_SELL_PREF,
                doNotSell
            ).apply()
    }

    fun setMfxHmacId(macId: String) {
        mfxHmacId = macId
        context.getSharedPreferences(
            HMAC_ID_FILE,
            MODE_PRIVATE
        ).edit()
            .putString(
                MFX_HMAC_ID_PREF,
                macId
            ).apply()
    }

    companion object {
        /**
         * These file names and keys are stored on the device, so renaming any of them leaves
         * earlier saved values unread.
         */
        private const val CCPA_CONFIG_FILE = "psdk_ccpa_config_file.dat"
        private const val HMAC_ID_FILE = "host_hmac_id_file.dat"

        private const val HOST_DO_NOT_SELL_PREF = "host_do_not_sell_pref"
        private const val ARCHTICS_DO_NOT_SELL_PREF = "archtics_do_not_sell_pref"
        private const val MFX_DO_NOT_SELL_PREF = "mfx_do_not_sell_pref"

        private const val HMAC_ID_PREF = "host_hmac_id_pref"
        private const val ARCHTICS_HMAC_ID_PREF = "archtics_hmac_id_pref"
        private const val MFX_HMAC_ID_PREF = "mfx_hmac_id_pref"

        @Synchronized
        fun getInstance(): TokenManager = TicketsSdkKoinContext.getKoin().get()
    }

}
