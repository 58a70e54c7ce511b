/*
 * Drives SDK setup as a suspending sequence that reports progress through LoginStateManager. It
 * sets SERVICE_CONFIGURATION_STARTED before the configuration fetch, SERVICE_CONFIGURED after it,
 * and SERVICE_CONFIGURATION_COMPLETED once the builder is injected. Both Retrofit clients come
 * from one RetrofitClient builder, and the second adds the fetched configuration and an
 * authenticator. A RefreshTokenContainer links that authenticator to the component built
 * afterwards. The app-label helper supplies the app name sent in the configuration request
 * headers.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import com.dranotix.authenticationsdk.internal.di.ComponentProvider
import com.dranotix.authenticationsdk.internal.di.RefreshTokenWrapperProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.domain.AuthenticatorProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.networking.RetrofitClient
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

/**
 * Looks up this app's own ApplicationInfo and returns the label the package manager shows for it
 * as a plain string.
 */
fun Context.appName(): String {
    return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
        .toString()
}

/**
 * Does the work of [TMAuthentication.Builder.build]: loads the SDK's Koin context, fetches the
 * client's configuration, then builds the Retrofit client with the flow's authenticator and the
 * Dagger graph of the flow, which fills the builder's collaborators.
 */
internal class BuilderDelegate {
    suspend fun build(
        applicationContext: Context,
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion,
        builder: TMAuthentication.Builder
    ): Result<TMApigeeConfig> {
        // Must run before any koin.get below, because it registers the Context, environment and
        // region that SDK definitions may resolve.
        AuthSdkKoinContext.loadModules(applicationContext, environment, region)
        val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()
        loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURATION_STARTED)
        val uniqueId = AuthSdkKoinContext.koin.get<UniqueIdGenerator>().getUniqueId()
        // This bare client only serves the configuration request and has no configuration or
        // authenticator; getRetrofit is called on it with shouldCache = false.
        val retrofitClient = RetrofitClient.Builder()
            .environment(environment)
            .region(region)
            .moshi(AuthSdkKoinContext.koin.get())
            .build()
        // If the fetch returns null, build stops with a failure Result, the state stays at
        // SERVICE_CONFIGURATION_STARTED and nothing is injected into the builder.
        val configuration = ClientConfigurationFetcher(
            builder.apiKey,
            environment,
            region,
            ApigeeConfigurationRepository(
                retrofitClient.getRetrofit(applicationContext, shouldCache = false),
                HeadersBuilder(uniqueId, builder.apiKey, applicationContext.appName())
            ),
            ApigeePathBuilder()
        ).fetchConfiguration()?.localOverrideOnDebug(applicationContext)
            ?: return Result.failure(IllegalStateException("The SDK configuration could not be fetched"))
        loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURED)

        // Created empty because the authenticator needs it before the component that owns the
        // refresh token wrapper exists; it is filled in once the component is built.
        val refreshTokenContainer = RefreshTokenContainer()
        val retrofit = retrofitClient.newBuilder()
            .configuration(configuration)
            .authenticator(AuthenticatorProvider(configuration, refreshTokenContainer).getAuthenticator())
            .build()
            .getRetrofit(applicationContext)
        val component = ComponentProvider(configuration, retrofit, applicationContext)
            .provides(builder.apiKey, uniqueId, environment, builder.colors)
        (component as? RefreshTokenWrapperProvider)?.let {
            refreshTokenContainer.refreshTokenWrapper = it.refreshTokenWrapper
        }
        component.injectAuthenticationBuilder(builder)
        // Sets process-wide theme colours from the builder, so a later build call overwrites them.
        AuthenticationTheme.customColors = builder.colors
        loginStateManager.setCurrentState(ServiceLoginState.SERVICE_CONFIGURATION_COMPLETED)
        return Result.success(configuration)
    }
}
