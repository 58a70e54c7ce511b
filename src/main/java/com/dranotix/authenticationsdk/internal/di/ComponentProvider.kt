/*
 * Builds the Dagger singleton component for the configured login flow. It feeds that component the
 * shared Retrofit, the application context, the key, unique id, environment, colours and app name.
 * SportXR components also get a base URL. Every component built is stored in
 * SingletonComponentProvider.componentsMap under its API key. provides never checks that map
 * first, so each call builds a new graph and replaces any earlier entry for the same key.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication.ColorTheme
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.appName
import com.dranotix.authenticationsdk.internal.sportxr.domain.baseUrl
import retrofit2.Retrofit

internal class ComponentProvider(
    private val configuration: TMApigeeConfig,
    private val retrofit: Retrofit,
    private val applicationContext: Context,
) {
    private fun getModernAccountsComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: ColorTheme,
    ): SingletonComponentInterface =
        DaggerModernAccountsComponent
            .builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .build().also {
                // Keyed by API key. A second call with the same key overwrites the earlier
                // component rather than adding one.
                SingletonComponentProvider.componentsMap[apiKey] = it
            }

    /**
     * The bound base URL is the environment's base plus the client name and a trailing slash. For
     * example, a base of B and a client name of acme give "B/acme/".
     */
    private fun getSportXRComponent(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: ColorTheme,
        clientName: String,
    ): SingletonComponentInterface =
        DaggerSportXRComponent
            .builder()
            .retrofit(retrofit)
            .consumerKey(apiKey)
            .uniqueId(uniqueId)
            .environment(environment)
            .applicationContext(applicationContext)
            .colors(colors)
            .appName(applicationContext.appName())
            .baseUrl("${environment.baseUrl()}/$clientName/")
            .build().also {
                SingletonComponentProvider.componentsMap[apiKey] = it
            }

    /**
     * The choice comes only from configuration.base.loginFlow, not from the arguments. The when
     * has no else branch, so a new LoginFlow value will not compile until a branch is added here.
     */
    fun provides(
        apiKey: String,
        uniqueId: String,
        environment: TMXDeploymentEnvironment,
        colors: ColorTheme,
    ): SingletonComponentInterface =
        when (configuration.base.loginFlow) {
            LoginFlow.SportXR -> {
                // A missing SportXR section or client name becomes an empty string, which yields a
                // base URL ending in a double slash ("B//").
                val clientName = configuration.sportXR?.clientName ?: ""

                getSportXRComponent(
                    apiKey = apiKey,
                    uniqueId = uniqueId,
                    environment = environment,
                    colors = colors,
                    clientName = clientName,
                )
            }

            LoginFlow.ModernAccounts -> getModernAccountsComponent(
                apiKey = apiKey,
                uniqueId = uniqueId,
                environment = environment,
                colors = colors,
            )
        }
}
