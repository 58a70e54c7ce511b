/*
 * Builds the Dagger graph that yields a LogoutInteractor for each backend. The root component
 * installs LogoutModule, which turns Retrofit into the sign-out Service and binds
 * ModernAccountsLogoutRepositoryImpl behind its interface. From it a caller opens the host,
 * Archtics or MFX subcomponent builder, supplies the possibly null ModernAccountsData, and calls
 * logoutInteractor() on the built subcomponent. HostModule, ArchticsModule and MfxModule each map
 * one concrete interactor to the LogoutInteractor type.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Component(modules = [ModernAccountsLogoutComponent.LogoutModule::class])
interface ModernAccountsLogoutComponent {

    /**
     * The three builders share one shape, so switching backend only changes which accessor is
     * called.
     */
    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder
    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder

    @Component.Builder
    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }

    interface BaseSubComponent {
        /**
         * The single exit point of every logout subcomponent; which implementation it returns
         * depends on the binding in effect there.
         */
        fun logoutInteractor(): LogoutInteractor
    }

    /** Host Logout Implementation */
    @Module
    interface HostModule {
        /**
         * Wherever this module is installed, a request for LogoutInteractor is served by
         * LogoutInteractorHost.
         */
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorHost): LogoutInteractor
    }

    @Subcomponent(modules = [HostSubcomponentModule::class, HostModule::class])
    interface HostSubcomponentLogout : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData?): Builder
            fun build(): HostSubcomponentLogout
        }
    }

    /**
     * Empty; beyond the data instance, this subcomponent's bindings come from HostModule.
     */
    @Module
    interface HostSubcomponentModule

    /** ARCHTICS Logout Implementation */
    @Module
    interface ArchticsModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorArchtics): LogoutInteractor
    }

    @Subcomponent(modules = [ArchticsSubcomponentModule::class, ArchticsModule::class])
    interface ArchticsSubcomponent : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData?): Builder
            fun build(): ArchticsSubcomponent
        }
    }

    @Module
    interface ArchticsSubcomponentModule

    /** MFX Logout Implementation */
    @Module
    interface MfxModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorMfx): LogoutInteractor
    }

    @Subcomponent(modules = [MfxSubcomponentModule::class, MfxModule::class])
    interface MfxSubcomponentLogout : BaseSubComponent {
        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData?): Builder
            fun build(): MfxSubcomponentLogout
        }
    }

    @Module
    interface MfxSubcomponentModule

    /** Repository Implementation */
    @Module
    interface LogoutModule {
        @Module
        companion object {
            @Provides
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service {
                return retrofit.create(
                    ModernAccountsLogoutRepository.Service::class.java
                )
            }
        }

        /**
         * The repository's injected constructor lets Dagger build it from the Service above and a
         * HeadersBuilder.
         */
        @Binds
        fun logoutRepository(
            logoutRepositoryImpl: ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl
        ): ModernAccountsLogoutRepository
    }
}
