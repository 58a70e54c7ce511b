/*
 * Builds a small Dagger graph that hands out ModernAccountsTokenRefresh. Its builder binds the
 * possibly null ModernAccountsData. TokenRefreshModule supplies the refresh Service by letting
 * Retrofit implement the annotated interface, then binds the Impl repository, whose injected
 * constructor takes that Service and a HeadersBuilder.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Component(modules = [ModernAccountsTokenRefreshComponent.TokenRefreshModule::class])
interface ModernAccountsTokenRefreshComponent {

    fun tokenRefresh(): ModernAccountsTokenRefresh

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun data(data: ModernAccountsData?): Builder
        fun build(): ModernAccountsTokenRefreshComponent
    }

    @Module
    interface TokenRefreshModule {
        @Module
        companion object {
            @Provides
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service {
                return retrofit.create(
                    ModernAccountsTokenRefreshRepository.Service::class.java
                )
            }
        }

        @Binds
        fun bindsModernAccountsTokenRefreshRepository(modernAccountsTokenRefreshRepository: ModernAccountsTokenRefreshRepository.Impl): ModernAccountsTokenRefreshRepository
    }

}
