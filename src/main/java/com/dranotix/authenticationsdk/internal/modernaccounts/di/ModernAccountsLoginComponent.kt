/*
 * Builds the Dagger graph for the Modern Accounts login screen. The root component carries the
 * shared bindings: a Chrome Custom Tabs client made from the color theme, and a Retrofit-created
 * login service bound behind ModernAccountsLoginRepository. It hands out one subcomponent builder
 * per backend: host, Archtics and MFX. Each builder takes the ModernAccountsData, possibly null.
 * Its build() gives a component whose only job is to inject a ModernAccountsLoginScreen, with the
 * backend's UrlBuilder and LoginInteractor chosen by that subcomponent's module.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Component(modules = [ModernAccountsLoginComponent.ModernAccountsModule::class])
interface ModernAccountsLoginComponent {

    /**
     * Callers pick the backend by which of these three builders they use; all three yield the same
     * injection method through ModernAccountsBaseComponent.
     */
    fun hostSubcomponent(): ModernAccountsHostComponent.Builder
    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder
    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

    @Component.Builder
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }

    /** MFX Modern Accounts Specifics */
    @Module(subcomponents = [ModernAccountsMFXComponent::class])
    interface MFXModule

    @Subcomponent(modules = [ModernAccountsMFXModule::class])
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            /**
             * The data is bound as a nullable instance, so anything injected with it inside this
             * subcomponent must accept null.
             */
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData?): Builder
            fun build(): ModernAccountsMFXComponent

        }
    }

    @Module
    interface ModernAccountsMFXModule {
        /**
         * MFX reuses the host URL builder; only the login interactor differs from the host setup.
         */
        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder

        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.MFXLoginInteractor): LoginInteractor
    }

    /** Host Modern Accounts Specifics */
    @Module(subcomponents = [ModernAccountsHostComponent::class])
    interface HostModule

    @Subcomponent(modules = [ModernAccountsHostModule::class])
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData?): Builder
            fun build(): ModernAccountsHostComponent
        }
    }

    @Module
    interface ModernAccountsHostModule {
        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder

        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.HostLoginInteractor): LoginInteractor
    }

    /**  Archtics Modern Accounts Specifics */
    @Module(subcomponents = [ModernAccountsArchticsComponent::class])
    interface ArchticsModule

    @Subcomponent(modules = [ModernAccountsArchticsModule::class])
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun modernAccountsData(modernAccountsData: ModernAccountsData?): Builder
            fun build(): ModernAccountsArchticsComponent
        }
    }

    @Module
    interface ModernAccountsArchticsModule {
        /**
         * Archtics is the only backend here with its own URL builder.
         */
        @Binds
        fun urlBuilder(modernAccountsUrlBuilder: UrlBuilder.ArchticsModernAccountsUrlBuilder): UrlBuilder

        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.ArchitcsLoginInteractor): LoginInteractor
    }

    interface ModernAccountsBaseComponent {
        /**
         * Shared by all three subcomponents so a screen can be injected the same way whatever
         * backend was chosen.
         */
        fun injectModernAccountsScreen(modernAccountsLoginScreen: ModernAccountsLoginScreen?)
    }

    @Module
    interface ModernAccountsModule {
        @Module
        companion object {
            /**
             * Related with CustomTabs
             */
            @Provides
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient {
                // A new client is created on every request, since the provider carries no scope.
                return ChromeCustomTabsClient(colorTheme)
            }

            /**
             * Related with Account Login Repository
             */
            @Provides
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service {
                // Retrofit turns the annotated Service interface into a working HTTP client, with
                // the base URL and converters coming from the injected Retrofit instance.
                return retrofit.create(ModernAccountsLoginRepository.Service::class.java)
            }
        }

        /**
         * Lets anything asking for ModernAccountsLoginRepository receive the LoginRepository
         * implementation.
         */
        @Binds
        fun loginRepository(loginRepositoryImpl: ModernAccountsLoginRepository.LoginRepository): ModernAccountsLoginRepository
    }

}
