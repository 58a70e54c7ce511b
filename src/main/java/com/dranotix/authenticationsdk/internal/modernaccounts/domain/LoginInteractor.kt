/*
 * Defines the login contract and three variants that share one template in BaseLoginInteractor.
 * The template exchanges the code, saves the token under the variant's AuthSource, then asks
 * nextAction what the screen should do. Only the team variant overrides nextAction; the host and
 * Microflex variants always answer Finish.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository

/**
 * Exchanges the code that the login page redirected back with for the backend's tokens and saves
 * them. A team (Archtics) login is followed by the team-to-host system exchange when the
 * configuration allows it; otherwise the user is asked to link the host account.
 */
interface LoginInteractor {
    suspend fun login(
        code: String,
        redirectUri: String,
        quickLoginFromUser: Boolean,
        quickLoginDisabledFromConfiguration: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        language: String,
        loginType: TMAuthentication.LoginType
    ): AuthInfo

    /**
     * authToken and nextAction are both null when the code exchange fails, so a null token marks
     * failure.
     */
    data class AuthInfo(val source: AuthSource, val authToken: AuthToken?, val nextAction: NextAction?)

    sealed class NextAction {
        data object Finish : NextAction()
        data object LinkAccounts : NextAction()
    }

    /**
     * backendType is the backend name sent in the exchange headers, such as "HOST" or "ARCHTICS".
     * source is the key the token is saved under.
     */
    abstract class BaseLoginInteractor(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver,
        private val source: AuthSource,
        private val backendType: String,
    ) : LoginInteractor {
        override suspend fun login(
            code: String,
            redirectUri: String,
            quickLoginFromUser: Boolean,
            quickLoginDisabledFromConfiguration: Boolean,
            allowTeamToHostSystemExchange: Boolean,
            language: String,
            loginType: TMAuthentication.LoginType
        ): AuthInfo {
            // A failed exchange returns early, with nothing saved and no next action.
            val token = loginRepository.exchangeCode(
                code, redirectUri, backendType, language, modernAccountsData.clientId,
                modernAccountsData.placementId.orEmpty(), modernAccountsData.integratorId.orEmpty()
            ) ?: return AuthInfo(source, null, null)
            // The token is saved before nextAction runs, so a team token stays stored even when
            // the system exchange that follows fails.
            authDataSaver.save(source, token)
            return AuthInfo(source, token, nextAction(token, allowTeamToHostSystemExchange, language))
        }

        protected open suspend fun nextAction(token: AuthToken, allowSystemExchange: Boolean, language: String): NextAction =
            NextAction.Finish
    }

    class HostLoginInteractor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver
    ) : BaseLoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.HOST, "HOST")

    class MFXLoginInteractor(
        loginRepository: ModernAccountsLoginRepository,
        modernAccountsData: ModernAccountsData,
        authDataSaver: AuthDataSaver
    ) : BaseLoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.MFX, "MICROFLEX")

    class ArchitcsLoginInteractor(
        private val loginRepository: ModernAccountsLoginRepository,
        private val modernAccountsData: ModernAccountsData,
        private val authDataSaver: AuthDataSaver
    ) : BaseLoginInteractor(loginRepository, modernAccountsData, authDataSaver, AuthSource.ARCHTICS, "ARCHTICS") {
        /**
         * The user is sent to link accounts both when the exchange is disabled and when it yields
         * no token.
         */
        override suspend fun nextAction(token: AuthToken, allowSystemExchange: Boolean, language: String): NextAction {
            if (!allowSystemExchange) return NextAction.LinkAccounts
            // The team access token is the source token, and the same client ID is used as both
            // source and destination.
            val exchange = ModernAccountsLoginRepository.Service.SystemExchange(
                sourceToken = token.accessToken,
                sourceClientId = modernAccountsData.clientId,
                destinationClientId = modernAccountsData.clientId,
                destinationSystem = "HOST",
                sourceSystem = "ARCHTICS"
            )
            val hostToken = loginRepository.systemExchange(exchange, language) ?: return NextAction.LinkAccounts
            // The host token is saved under HOST alongside the team token that login saved, so
            // after Finish both sources hold a token.
            authDataSaver.save(AuthSource.HOST, hostToken)
            return NextAction.Finish
        }
    }
}
