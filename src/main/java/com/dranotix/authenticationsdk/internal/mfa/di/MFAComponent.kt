/*
 * Dagger subcomponent that wires the MFA flow. It binds each repository interface to its Impl and
 * builds the Retrofit services from the parent's Retrofit. @Singleton holds one instance per
 * MFAComponent. The Builder takes no arguments, so every other binding, such as Retrofit,
 * AuthRepository and the @Qualifiers.UniqueId string, must come from the parent graph.
 */
package com.dranotix.authenticationsdk.internal.mfa.di

import android.webkit.CookieManager

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Subcomponent(modules = [MFAComponent.MFAModule::class])
@Singleton
interface MFAComponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): MFAComponent
    }

    /**
     * Gives callers outside injection a verifier built from this graph.
     */
    fun mfaTokenVerifier(): MFATokenVerifier

    fun injectMFAActivity(activity: MFAActivity)

    @Module
    interface MFAModule {

        // @Binds makes no new object: any request for the interface gets the @Inject-constructed
        // Impl.
        @Binds
        @Singleton
        fun bindsMFATokenRepository(repository: MFATokenRepository.Impl): MFATokenRepository

        @Binds
        @Singleton
        fun bindsMFATokenSaverRepository(
            repository: MFATokenSaverRepository.Impl
        ): MFATokenSaverRepository

        @Binds
        @Singleton
        fun bindsMFAVerificationRepository(
            repository: MFAVerificationRepository.Impl
        ): MFAVerificationRepository

        companion object {
            @Provides
            @Singleton
            fun providesService(retrofit: Retrofit): MFATokenRepository.Service =
                retrofit.create(MFATokenRepository.Service::class.java)

            @Provides
            @Singleton
            fun providesMFAVerifierService(retrofit: Retrofit): MFAVerificationRepository.Service {
                return retrofit.create(MFAVerificationRepository.Service::class.java)
            }

            /**
             * Hands out the process-wide CookieManager rather than creating one.
             */
            @Provides
            @Singleton
            fun providesCookieManager(): CookieManager = CookieManager.getInstance()
        }
    }
}
