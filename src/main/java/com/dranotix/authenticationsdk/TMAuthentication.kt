/*
 * Exposes the SDK's public facade, built from a builder plus the configuration that an
 * asynchronous delegate returns at build time. Token requests go through one private resolver that
 * reads stored tokens from the repository, decides per source whether a missing or expired token
 * is refreshed, and refreshes through whichever refresh wrapper is current. Login, logout and
 * external login write their progress to a shared login-state manager that callers can observe.
 * Each suspend operation also has callback variants that launch it in a given scope or an
 * activity's lifecycle scope and pass the result to a callback.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ColorScheme
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.configuration.domain.BuilderDelegate
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.di.ExternalConfiguration
import com.dranotix.authenticationsdk.internal.external.domain.ExternalTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.ActivityLoginFlowProvider
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.ui.theme.DarkColorScheme
import com.dranotix.authenticationsdk.internal.ui.theme.LightColorScheme
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.core.arch.domain.result.BaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.koin.core.component.inject

/**
 * Entry point for using the Ticketmaster Authentication SDK.
 *
 * Utilize this class to perform tasks such as:
 * - Fetching authentication tokens
 * - Checking user login status
 * - Fetching user details
 * - Initiating device binding/attestation flows
 * - Retrieving device ID
 * - Logging out
 *
 * Use [TMAuthentication.Builder] to construct an instance of this class.
 */
class TMAuthentication constructor(
    private val builder: Builder,
    val configuration: TMApigeeConfig
) : AuthSdkKoinComponent() {

    /**
     * The lazy properties below call these resolvers on first use, so a builder collaborator that
     * was never assigned only throws when the matching feature is first used.
     */
    companion object {
        private fun resolveAuthRepository(authentication: TMAuthentication): AuthRepository {
            return authentication.builder.authRepository
        }

        private fun resolveLogoutWrapper(authentication: TMAuthentication): LogoutWrapper {
            return authentication.builder.logoutWrapper
        }

        private fun resolveUserDetailsWrapper(authentication: TMAuthentication): UserDetailsWrapper {
            return authentication.builder.userDetailsWrapper
        }

        private fun resolveMfaTokenVerifierWrapper(authentication: TMAuthentication): DeviceTokenVerifierWrapper {
            return authentication.builder.mfaTokenVerifierWrapper
        }
        private fun resolveLocalUserDetailsWrapper(authentication: TMAuthentication): LocalUserDetailsWrapper {
            return authentication.builder.localUserDetailsWrapper
        }
    }

    /**
     * Held by the builder and handed to the build delegate with it; by default it uses the SDK
     * theme's light and dark schemes.
     */
    data class ColorTheme(
        val lightColors: ColorScheme = LightColorScheme,
        val darkColors: ColorScheme = DarkColorScheme
    )

    /**
     * Set to true only by login, when the external token belongs to a new user; nothing in this
     * class resets it.
     */
    var openIdLogin: Boolean = false

    /**
     * These values are read once at construction, so later setter calls on the same builder do not
     * change them.
     */
    val environment = builder.environment
    val apiKey = builder.apiKey
    val clientName = builder.clientName
    val region = builder.region
    val modernAccountsQuickLogin = builder.modernAccountsQuickLogin
    val modernAccountsAutoQuickLogin = builder.modernAccountsAutoQuickLogin
    val hostMALoginParameters: Map<String, String> = builder.hostMALoginParameters
    val archticsMALoginParameters: Map<String, String> = builder.archticsMALoginParameters
    val mfxMALoginParameters: Map<String, String> = builder.mfxMALoginParameters
    val forceNewSession: Boolean = builder.forceNewSession
    /**
     * Resolved eagerly from the SDK's Koin context at construction, unlike the wrappers below that
     * are read lazily from the builder.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * Configured again on every login call; the refresh wrapper installed there uses its
     * externalRepository.
     */
    private val externalConfiguration = ExternalConfiguration()

    /**
     * Read from the builder on first access, so the builder's field must be assigned by then or
     * the access throws UninitializedPropertyAccessException.
     */
    private val authRepository: AuthRepository by lazy { resolveAuthRepository(this) }

    private val logoutWrapper: LogoutWrapper by lazy { resolveLogoutWrapper(this) }

    private val userDetailsWrapper: UserDetailsWrapper by lazy { resolveUserDetailsWrapper(this) }

    private val mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper by lazy {
        resolveMfaTokenVerifierWrapper(this)
    }

    private val localUserDetailsWrapper: LocalUserDetailsWrapper by lazy {
        resolveLocalUserDetailsWrapper(this)
    }

    /**
     * Runs after the property initializers above, so apiKey and clientName are already copied from
     * the builder; a blank value aborts construction.
     */
    init {
        verifyClientState()
    }

    /**
     * Returns [TMMemberInfo] information for the logged in user.
     *
     * @return [TMMemberInfo] or [Either<Error,TMMemberInfo>]
     */
    suspend fun fetchUserDetails(memberId: String=""): Either<Error, TMMemberInfo> {
        // Delegates to the builder's user-details wrapper with the built configuration; the
        // default empty memberId is passed through unchanged.
        return userDetailsWrapper.fetchDetails(configuration, memberId)
    }

    suspend fun getDeviceVerificationToken(memberId: String): String? {
        // Returns the stored MFA token only when the verifier accepts it for this memberId; a
        // missing token and a rejected one both produce null.
        return authRepository.getDeviceVerifiedMFAToken(apiKey)?.let {
            if (mfaTokenVerifierWrapper.getVerifiedMFAToken(apiKey, it, memberId)) it else null
        }
    }

    /**
     * Returns a token you can use for network requests to the Ticketmaster API.
     *
     * @param source Specify the token you wish to retrieve.
     * @return [String] optional token string for the given source
     */
    suspend fun getToken(source: AuthSource): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher and returns only the access token string; null when no token
        // for the source was stored or could be refreshed.
        getAuthToken(source)?.accessToken
    }

    /**
     * Logs out the authenticated user for your client.
     */
    suspend fun logout(): Boolean {
        // The state moves to LOGOUT_COMPLETED only when the wrapper reports true, so a failed
        // logout leaves LOGOUT_STARTED in place.
        loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_STARTED)
        // Cleared before the server logout runs, and it stays cleared even if that logout fails.
        AuthSdkKoinContext.koin.get<UniqueIdGenerator>().clearUniqueId()
        return logoutWrapper.logout(configuration).also { isLoggedOut ->
            if (isLoggedOut) loginStateManager.setCurrentState(ServiceLoginState.LOGOUT_COMPLETED)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// New Kotlin Interfaces///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    fun fetchUserDetails(
        fragmentActivity: FragmentActivity,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        // The activity lifecycle's scope is cancelled when the lifecycle is destroyed, and a
        // cancelled job never delivers its callback.
        return fetchUserDetails(fragmentActivity.lifecycle.coroutineScope, userDetailsCallback)
    }

    fun fetchUserDetails(
        coroutineScope: CoroutineScope,
        userDetailsCallback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job {
        // Calls the no-argument suspend fetch, so memberId is always empty here; the callback runs
        // on the scope's own dispatcher.
        return coroutineScope.launch {
            userDetailsCallback(fetchUserDetails())
        }
    }

    fun getToken(
        source: AuthSource,
        coroutineScope: CoroutineScope,
        tokenCallback: (String?) -> Unit
    ): Job {
        // The suspend getToken moves to IO internally, so the callback runs back on the scope's
        // dispatcher.
        return coroutineScope.launch {
            tokenCallback(getToken(source))
        }
    }

    fun getToken(
        source: AuthSource,
        fragmentActivity: FragmentActivity,
        tokenCallback: (String?) -> Unit
    ): Job {
        return getToken(source, fragmentActivity.lifecycle.coroutineScope, tokenCallback)
    }

    fun getDeviceVerificationToken(
        memberId: String,
        coroutineScope: CoroutineScope,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        // The callback receives null both when no MFA token is stored and when verification
        // rejects it.
        return coroutineScope.launch {
            deviceVerificationTokenCallback(getDeviceVerificationToken(memberId))
        }
    }

    fun getDeviceVerificationToken(
        memberId: String,
        fragmentActivity: FragmentActivity,
        deviceVerificationTokenCallback: (String?) -> Unit
    ): Job {
        return getDeviceVerificationToken(
            memberId,
            fragmentActivity.lifecycle.coroutineScope,
            deviceVerificationTokenCallback
        )
    }

    fun logout(
        coroutineScope: CoroutineScope, logoutCallback: () -> Unit
    ): Job {
        // The Boolean result of logout is discarded, so the callback fires after logout returns
        // whether it succeeded or not.
        return coroutineScope.launch {
            logout()
            logoutCallback.invoke()
        }
    }

    fun logout(
        fragmentActivity: FragmentActivity, logoutCallback: () -> Unit
    ): Job {
        return logout(fragmentActivity.lifecycle.coroutineScope, logoutCallback)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////// End New Kotlin Interfaces//////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns a token for the source: a forced refresh when asked, null when nothing is stored, the
     * stored token while unexpired, otherwise a refresh.
     */
    private suspend fun getAuthToken(
        source: AuthSource,
        forceRefresh: Boolean = false
    ): TMAuthToken? =
        if (forceRefresh) {
            forceRefreshToken(source)
        } else {
            val authData = authRepository.getAuthTokenData(apiKey, source)
            when {
                null == authData -> null
                !authData.isExpired() -> authData.toTMAuthToken()
                else -> forceRefreshToken(source)
            }
        }

    /**
     * Prefers the wrapper that login installs for external tokens and falls back to the builder's
     * wrapper before any external login. The getter reads the builder on every access.
     */
    private val refreshTokenWrapper: RefreshTokenWrapper
        get() = _refreshTokenWrapper ?: builder.refreshTokenWrapper

    private var _refreshTokenWrapper: RefreshTokenWrapper? = null

    /**
     * Each refresh asks the wrapper for a set of tokens keyed by source and keeps only the
     * requested entry; the result is null when that key is absent.
     */
    private suspend fun forceRefreshToken(source: AuthSource): TMAuthToken? {
        return refreshTokenWrapper.refreshToken(configuration)[source]?.toTMAuthToken()
    }

    private fun setTimber() {
    }

    /**
     * isBlank also rejects whitespace-only values. clientName is checked first, so when both are
     * blank the message names clientName.
     */
    private fun verifyClientState() {
        setTimber()
        if (clientName.isBlank()) {
            throw IllegalStateException("clientName cannot be empty")
        }
        if (apiKey.isBlank()) {
            throw IllegalStateException("apiKey cannot be empty")
        }
    }

    suspend fun bindDeviceToEvent(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        appId: String
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        // A missing token becomes an empty string rather than stopping the call, and the use case
        // receives it unchanged.
        val token = getAuthToken(authSource)?.accessToken.orEmpty()

        // The context supplies only the app name; apiKey and authSource come from this instance
        // and the caller.
        return bindDeviceUseCase(
            token,
            appId,
            eventId,
            context.appName(),
            apiKey,
            authSource
        )
    }

    suspend fun findDeviceKey(
        context: Context,
        authSource: AuthSource,
        appId: String
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // As in bindDeviceToEvent, a missing token is passed on as an empty string.
        val token = getAuthToken(authSource)?.accessToken.orEmpty()

        return findDeviceKeyUseCase(
            token,
            appId,
            context.appName(),
            apiKey,
            authSource
        )
    }

    /**
     * Resolved lazily from Koin the first time a device-binding method uses them.
     */
    private val findDeviceKeyUseCase by inject<FindDeviceKeyUseCase>()
    private val bindDeviceUseCase by inject<BindDeviceUseCase>()
    private val attestDeviceKeyUseCase by inject<AttestDeviceKeyUseCase>()
    private val signDeviceUseCase by inject<SignDeviceUseCase>()

    fun getDeviceID(context: Context): String {
        // A new generator is created on every call from the application context; login also passes
        // this ID when configuring the external repository.
        return UniqueIdGenerator(context.applicationContext).getUniqueId()
    }

    fun getBID(): String {
        // Read synchronously from the local user-details wrapper, with no network call made here.
        return localUserDetailsWrapper.getBID()
    }

    fun getSID(): String {
        return localUserDetailsWrapper.getSID()
    }

    fun getLoginIntent(fromActivity: Activity, type: LoginType? = null): Intent {
        // Marks login as started as soon as the intent is built, before the caller launches it.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_STARTED)
        return ActivityLoginFlowProvider().getLoginFlow(configuration, this, fromActivity, type)
    }

    /**
     * Observers see every state that login, logout and getLoginIntent write to the shared manager.
     */
    fun getLoginStateLiveData(): LiveData<ServiceLoginState> {
        return loginStateManager.loginStateLiveData
    }

    enum class LoginType {
        HOST,
        ARCHTICS,
        MICROFLEX
    }

    fun getMFAIntent(
        activity: Activity,
        memberId: String,
        fromSmartQueue: Boolean = false,
        additionalProperties: Map<String, Any?> = emptyMap()
    ): Intent? {
        // Returns null when the built configuration has no MFA settings, so callers must handle a
        // missing intent.
        return configuration.mfaConfiguration?.let { mfaConfiguration ->
            MFAActivity.getIntent(
                activity,
                apiKey,
                additionalProperties,
                memberId,
                fromSmartQueue,
                mfaConfiguration,
                environment
            )
        }
    }

    /**
     * Same lookup and refresh as getToken but returns the whole token; forceRefresh is not
     * exposed, so it is always false here.
     */
    suspend fun getTMAuthToken(source: AuthSource): TMAuthToken? = withContext(Dispatchers.IO) {
        getAuthToken(source)
    }

    fun hasAnyData(): Boolean {
        return authRepository.hasAnyData()
    }

    suspend fun login(
        context: Context,
        backendServices: List<BackendService>,
        externalToken: String,
        success: (String) -> Unit,
        failure: (Int?, String?) -> Unit,
        provider: ExternalTokenProvider,
        activity: Activity? = null,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        // Runs on every call, before the repository is used below, with this device's ID and the
        // shared auth repository.
        externalConfiguration.configure(
            context,
            environment,
            region,
            getDeviceID(context),
            apiKey,
            authRepository
        )
        // From here on every refresh by this instance goes through the external provider, even if
        // the login below then fails.
        _refreshTokenWrapper = ExternalTokenRefreshWrapper(
            provider,
            authRepository,
            apiKey,
            externalConfiguration.externalRepository
        )
        try {
            // On success, the callback receives the string the repository returns.
            externalConfiguration.externalRepository.loginWithExternalToken(
                backendServices,
                externalToken,
                configuration
            ).let {
                success.invoke(it.orEmpty())
            }
        } catch (e: NewUserException) {
            // For a new user, the external token becomes the Archtics openId when that
            // configuration exists. The regular login intent is then built only if an activity is
            // given, which also sets LOGIN_STARTED, and it is handed to the launcher only if one
            // is given. Neither callback is called in this case.
            configuration.modernAccounts?.archtics?.openId = externalToken
            openIdLogin = true
            activity?.let {
                getLoginIntent(it).let {
                    launcher?.launch(it)
                }
            }
        } catch (e: ServerException) {
            // A server error reports its HTTP code; any other exception reports a null code with
            // its message.
            failure.invoke(e.httpCode, e.message)
        } catch (e: Exception) {
            failure.invoke(null, e.message)
        }
    }

    /**
     * Returns a builder seeded from this instance, so a modified instance can be built from it.
     */
    fun newBuilder(): Builder {
        return Builder(this)
    }

    /**
     * Builder to create an instance of [TMAuthentication].
     */
    class Builder constructor(
        internal var apiKey: String,
        internal var clientName: String
    ) {
        /**
         * Copies only the keys, environment, region, quick-login flags and forceNewSession; colors
         * and the three login parameter maps start at their defaults.
         */
        constructor(tmAuthentication: TMAuthentication) : this(
            tmAuthentication.apiKey,
            tmAuthentication.clientName
        ) {
            environment = tmAuthentication.environment
            region = tmAuthentication.region
            modernAccountsQuickLogin = tmAuthentication.modernAccountsQuickLogin
            modernAccountsAutoQuickLogin = tmAuthentication.modernAccountsAutoQuickLogin
            forceNewSession = tmAuthentication.forceNewSession
        }

        internal var environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production
        internal var region: TMXDeploymentRegion = TMXDeploymentRegion.US
        /**
         * No setter here assigns these collaborators; reading one that is still unassigned throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var authRepository: AuthRepository
        internal lateinit var logoutWrapper: LogoutWrapper
        internal lateinit var userDetailsWrapper: UserDetailsWrapper
        internal lateinit var refreshTokenWrapper: RefreshTokenWrapper
        internal lateinit var mfaTokenVerifierWrapper: DeviceTokenVerifierWrapper
        internal lateinit var localUserDetailsWrapper: LocalUserDetailsWrapper
        /**
         * Quick login and auto quick login are on by default; forceNewSession is off.
         */
        internal var modernAccountsQuickLogin: Boolean = true
        internal var modernAccountsAutoQuickLogin: Boolean = true
        internal var forceNewSession: Boolean = false
        internal var colors: ColorTheme = ColorTheme()
        internal var hostMALoginParameters: Map<String, String> = emptyMap()
        internal var archticsMALoginParameters: Map<String, String> = emptyMap()
        internal var mfxMALoginParameters: Map<String, String> = emptyMap()
        /**
         * Each setter assigns one field and returns this builder so calls can be chained.
         */
        fun colors(colors: ColorTheme) = apply {
            this.colors = colors
        }

        fun environment(environment: TMXDeploymentEnvironment) = apply {
            this.environment = environment
        }

        fun apiKey(apiKey: String) = apply {
            this.apiKey = apiKey
        }

        fun clientName(clientName: String) = apply {
            this.clientName = clientName
        }

        fun region(region: TMXDeploymentRegion) = apply {
            this.region = region
        }

        fun modernAccountsQuickLogin(modernAccountsQuickLogin: Boolean) = apply {
            this.modernAccountsQuickLogin = modernAccountsQuickLogin
        }

        fun modernAccountsAutoQuickLogin(modernAccountsAutoQuickLogin: Boolean) = apply {
            this.modernAccountsAutoQuickLogin = modernAccountsAutoQuickLogin
        }

        fun forceNewSession(forceNewSession: Boolean) = apply {
            this.forceNewSession = forceNewSession
        }

        fun hostModernAccountsLoginParameters(parameters: Map<String, String>) = apply {
            this.hostMALoginParameters = parameters
        }

        fun mfxModernAccountsLoginParameters(parameters: Map<String, String>) = apply {
            this.mfxMALoginParameters = parameters
        }

        fun archticsModernAccountsLoginParameters(parameters: Map<String, String>) =
            apply {
                this.archticsMALoginParameters = parameters
            }

        /**
         * Sets up the instance of [TMAuthentication] with the overrides defined by this [Builder].
         *
         * Returns a [Result] holding the new [TMAuthentication] or the failure of the build process.
         */
        suspend fun build(context: Context): Result<TMAuthentication> {
            // Uses the application context and this builder's current environment and region. A
            // failed delegate result maps through unchanged, so no instance is created. A
            // successful instance keeps this builder and reads its collaborators lazily, so later
            // changes to the builder can reach that instance.
            return BuilderDelegate().build(context.applicationContext, environment, region, this)
                .map {
                    TMAuthentication(this, it)
                }
        }

        /**
         * Same as build(context), taking the application context from the activity.
         */
        suspend fun build(fragmentActivity: FragmentActivity): Result<TMAuthentication> {
            return BuilderDelegate().build(
                fragmentActivity.applicationContext,
                environment,
                region,
                this
            )
                .map {
                    TMAuthentication(this, it)
                }
        }

        fun build(
            fragmentActivity: FragmentActivity,
            callback: (Result<TMAuthentication>) -> Unit
        ): Job {
            // Launched in the activity's lifecycle scope, so the callback is dropped if the
            // activity is destroyed before the build finishes.
            return fragmentActivity.lifecycleScope.launch {
                callback.invoke(build(fragmentActivity))
            }
        }
    }

    /**
     * Signs and attests the device (Safe Tix)
     *
     * @param deviceKey Current device key
     * @param eventId Event Id
     * @param authSource Authentication source
     * @return SignedDeviceKey
     */
    suspend fun signAndAttestDeviceKey(
        deviceKey: DeviceKey,
        eventId: String,
        authSource: AuthSource
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        val token = getAuthToken(authSource)?.accessToken.orEmpty()

        // Signing runs only after a successful attestation, and each error variant is returned as
        // is. The when has no else, so every BaseResult case must be listed here.
        return when (val attestDeviceKeyResult =
            attestDeviceKeyUseCase(deviceKey, eventId, token)) {
            is BaseResult.Success -> signDeviceUseCase(attestDeviceKeyResult.value)
            is BaseResult.GenericError -> attestDeviceKeyResult
            is BaseResult.NetworkError -> attestDeviceKeyResult
            is BaseResult.SpecificError -> attestDeviceKeyResult
        }
    }

    /**
     * A null or zero expiresAt counts as expired, which makes the callers refresh. Otherwise
     * expiresAt is read as epoch seconds at UTC and compared with LocalDateTime.now(). Example: an
     * expiresAt of 0 returns true before any conversion.
     */
    private fun AuthToken.isExpired(): Boolean {
        val expiresAt = expiresAt ?: return true
        if (expiresAt == 0L) return true
        val expirationTime: LocalDateTime = LocalDateTime.ofEpochSecond(expiresAt, 0, ZoneOffset.UTC)
        return expirationTime.isBefore(LocalDateTime.now())
    }
}
