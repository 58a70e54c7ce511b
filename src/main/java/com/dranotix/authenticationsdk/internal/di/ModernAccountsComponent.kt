/*
 * Dagger singleton graph for the ModernAccounts login flow. The builder receives the externally
 * created objects: context, colours, API key, unique id, environment, Retrofit and app name.
 * SingletonModule maps the flow-neutral interfaces (auth repository, token refresh, logout, user
 * details, MFA token verifier) to their ModernAccounts implementations. It also supplies two
 * preference file names that are told apart by qualifiers. The subcomponent module lets this
 * component hand out builders for the login, logout, refresh, MFA and details child graphs, and
 * each child graph can inject every binding from this parent.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication.ColorTheme
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.ApiKey
import com.dranotix.authenticationsdk.internal.di.Qualifiers.AppName
import com.dranotix.authenticationsdk.internal.di.Qualifiers.EncryptedMASharedPreferences
import com.dranotix.authenticationsdk.internal.di.Qualifiers.Environment
import com.dranotix.authenticationsdk.internal.di.Qualifiers.MASharedPreferences
import com.dranotix.authenticationsdk.internal.di.Qualifiers.UniqueId
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Component(modules = [ModernAccountsComponent.SingletonModule::class, ModernAccountsComponent.ModernAccountsSubcomponentsModule::class])
@Singleton
internal interface ModernAccountsComponent :
    SingletonComponentInterface,
    RefreshTokenWrapperProvider {
    /**
     * Each call returns a new builder for a child graph. That child shares this component's
     * singletons but has its own scope.
     */
    fun modernAccountsLoginComponent(): ModernAccountsLoginComponent.Builder

    fun modernAccountsLogoutComponent(): ModernAccountsLogoutComponent.Builder

    fun modernAccountsRefreshTokenComponent(): ModernAccountsTokenRefreshComponent.Builder

    fun modernAccountsMFAComponent(): MFAComponent.Builder

    fun modernAccountsUserDetailsComponent(): ModernAccountsDetailsComponent.Builder

    /**
     * Listing the subcomponents here is what lets Dagger generate the builder accessors declared
     * above.
     */
    @Module(
        subcomponents = [
            ModernAccountsDetailsComponent::class,
            ModernAccountsLoginComponent::class,
            ModernAccountsTokenRefreshComponent::class,
            MFAComponent::class,
            ModernAccountsLogoutComponent::class,
        ],
    )
    interface ModernAccountsSubcomponentsModule

    @Module
    interface SingletonModule {
        @Binds
        fun bindsAuthRepository(authRepository: ModernAccountsAuthRepository): AuthRepository

        @Binds
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: ModernAccountsTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(logoutWrapper: ModernAccountsLogoutWrapper): LogoutWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: ModernAccountsDetailsWrapper): UserDetailsWrapper

        /**
         * In this flow the MFA verifier is a real ModernAccounts implementation. SportXR binds a
         * no-op one instead.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: ModernAccountsMFATokenVerifierWrapper): DeviceTokenVerifierWrapper

        companion object {
            /**
             * The qualifier keeps this String apart from the other String bindings, such as the
             * API key, unique id and app name, which would otherwise clash.
             */
            @Provides
            @MASharedPreferences
            internal fun bindsMASharedPreferencesFileName() =
                "ModernAccountsAuthSharedPreferencesTMAuthenticationSDK"

            /**
             * This file name is bound under the deprecated EncryptedMASharedPreferences qualifier,
             * separate from the name above.
             */
            @Provides
            @EncryptedMASharedPreferences
            internal fun bindsOldMASharedPreferencesFileName() = "ModernAccountsAuthPreferencesTMAuthenticationSDK"
        }
    }

    /**
     * Every setter binds a non-nullable instance, and Dagger's generated build() throws if any was
     * not set. ComponentProvider sets all seven.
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

        fun retrofit(
            @BindsInstance retrofit: Retrofit,
        ): Builder

        fun appName(
            @BindsInstance @AppName appName: String,
        ): Builder

        fun build(): ModernAccountsComponent
    }
}
