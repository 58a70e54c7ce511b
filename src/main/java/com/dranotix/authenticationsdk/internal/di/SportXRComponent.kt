/*
 * Dagger singleton graph for the SportXR login flow. Its builder takes the same instances as the
 * ModernAccounts graph, plus a base URL that ComponentProvider builds from the environment and
 * client name. SingletonModule maps the shared interfaces to SportXR implementations and binds the
 * MFA token verifier to a no-op implementation. No preference file names are provided in this
 * module. The subcomponent module exposes builders for login, logout, refresh and details only,
 * with no MFA child graph as ModernAccounts has.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication.ColorTheme
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey
import com.dranotix.authenticationsdk.internal.di.Qualifiers.AppName
import com.dranotix.authenticationsdk.internal.di.Qualifiers.BaseUrl
import com.dranotix.authenticationsdk.internal.di.Qualifiers.Environment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * One instance of each scoped binding exists per built component, and ComponentProvider keeps one
 * component per API key.
 */
@Component(modules = [SportXRComponent.SingletonModule::class, SportXRComponent.SportXRSubcomponentsModule::class])
@Singleton
internal interface SportXRComponent :
    SingletonComponentInterface,
    RefreshTokenWrapperProvider {
    /**
     * Each accessor returns a fresh builder for a child graph that can inject all bindings of this
     * parent.
     */
    fun loginComponentBuilder(): SportXRLoginComponent.Builder

    fun logoutComponentBuilder(): SportXRLogoutComponent.Builder

    fun refreshComponentBuilder(): SportXRRefreshComponent.Builder

    fun detailsComponentBuilder(): SportXRDetailsComponent.Builder

    /**
     * Unlike the ModernAccounts graph, no MFA subcomponent is declared, so no MFA builder is
     * exposed here.
     */
    @Module(subcomponents = [SportXRLoginComponent::class, SportXRLogoutComponent::class, SportXRRefreshComponent::class, SportXRDetailsComponent::class])
    interface SportXRSubcomponentsModule

    @Module
    interface SingletonModule {
        @Binds
        fun bindsAuthRepository(authRepository: AuthRepository.AuthRepositoryImpl): AuthRepository

        @Binds
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: SportXRTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(logoutWrapper: SportXRLogoutWrapper): LogoutWrapper

        /**
         * MFA token verification goes to the NoImplementation variant, so anything injecting
         * DeviceTokenVerifierWrapper in this flow receives that class.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: DeviceTokenVerifierWrapper.NoImplementation): DeviceTokenVerifierWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: SportXRDetailsWrapper): UserDetailsWrapper
    }

    /**
     * All eight setters must be called before build(), or Dagger's generated builder throws.
     * ComponentProvider supplies each one.
     */
    @Component.Builder
    interface Builder {
        fun applicationContext(
            @BindsInstance applicationContext: Context,
        ): Builder

        fun colors(
            @BindsInstance authenticationColors: ColorTheme,
        ): Builder

        fun consumerKey(
            @BindsInstance @ApiKey consumerKey: String,
        ): Builder

        fun uniqueId(
            @BindsInstance @UniqueId uniqueId: String,
        ): Builder

        fun environment(
            @BindsInstance @Environment environment: TMXDeploymentEnvironment,
        ): Builder

        fun appName(
            @BindsInstance @AppName appName: String,
        ): Builder

        fun retrofit(
            @BindsInstance retrofit: Retrofit,
        ): Builder

        fun baseUrl(
            @BindsInstance @BaseUrl baseUrl: String,
        ): Builder

        fun build(): SportXRComponent
    }
}
