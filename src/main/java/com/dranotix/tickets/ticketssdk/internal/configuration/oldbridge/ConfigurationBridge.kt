/*
 * The bridge from the sign-in SDK's configuration and member details to the older singletons of
 * the tickets SDK (ConfigManager, UserInfoManager, TokenManager).
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.runBlocking

internal class ConfigurationAbstractFactory {
    class OldConfigurationFactory {
        fun createConfigurationFactory(): ConfigurationSetter = ConfigurationSetter()
    }
}

internal class ConfigurationSetter {
    fun getConfigurator(context: Context): ApigeeSetter = ApigeeSetter(context)
}

/** Hands the client's configuration, name and API key to ConfigManager. */
internal class ApigeeSetter(private val context: Context) {
    data class ApigeeConfigurationData(val config: TMApigeeConfig, val clientName: String, val apiKey: String)

    fun setConfiguration(data: ApigeeConfigurationData) {
        ConfigManager.getInstance().setConfiguration(data.config, data.clientName, data.apiKey)
    }
}

/** Loads the member's details through the sign-in SDK and stores them for the tickets SDK. */
internal class UserInfoUpdaterWithSingleton {
    val userInfoUpdater = UserInfoUpdater(UserInfoManager.getInstance())
}

internal class UserInfoUpdater(private val userInfoManager: UserInfoManager) {
    suspend fun updateUserInfo(authentication: TMAuthentication): TMMemberInfo? =
        updateUserInfoByMemberId(authentication, "")

    suspend fun updateUserInfoByMemberId(authentication: TMAuthentication, memberId: String): TMMemberInfo? {
        val info = authentication.fetchUserDetails(memberId).getOrNull() ?: return null
        val related = info.archticsMember?.relatedAccounts?.map {
            TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(it.name, it.memberId, it.isCurrent, it.isDefault)
        }
        userInfoManager.setTmMemberInfo(info, memberId, related)
        TicketsSdkKoinContext.koin.get<PSDKBridge>().initialize(info)
        TokenManager.getInstance().apply {
            setHostHmacId(info.hostMember?.hMacId)
            info.mfxMember?.hMacId?.let { setMfxHmacId(it) }
        }
        return info
    }
}

/** Access tokens of the signed-in member, per backend. */
internal interface TokenGetter {
    fun getToken(source: AuthSource): String

    fun getTMAuthToken(source: AuthSource): TMAuthToken
}

/** Reads the tokens from the sign-in SDK of the client set on TicketsSDKSingleton. */
internal class TokenGetterWithSingleton : TokenGetter {
    override fun getToken(source: AuthSource): String =
        runBlocking { TicketsSDKSingleton.getTMAuthentication()?.getToken(source) }.orEmpty()

    override fun getTMAuthToken(source: AuthSource): TMAuthToken =
        runBlocking { TicketsSDKSingleton.getTMAuthentication()?.getTMAuthToken(source) }
            ?: TMAuthToken(null, null, null, false)
}

/** The sign-in SDK's source for a backend; SportXR clients sign in to Archtics through SportXR. */
internal fun TMLoginApi.BackendName.toClientType(isSportXR: Boolean): AuthSource = when (this) {
    TMLoginApi.BackendName.HOST -> AuthSource.HOST
    TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
    TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
    TMLoginApi.BackendName.ARCHTICS -> if (isSportXR) AuthSource.SPORTXR else AuthSource.ARCHTICS
}
