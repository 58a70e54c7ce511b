/*
 * Dagger subcomponent that supplies the SportXR logout interactor. Its Builder binds the SportXR
 * config, and LogoutModule maps the repository and interactor interfaces to their Impl classes. It
 * also builds a logout Service from a copy of the shared Retrofit with the qualified base URL.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [SportXRLogoutComponent.LogoutModule::class]
)
interface SportXRLogoutComponent {

    /**
     * SportXRLogoutWrapper builds a fresh component for each logout and takes the interactor from
     * it.
     */
    fun logoutInteractor(): SportXRLogoutInteractor

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLogoutComponent
    }

    @Module
    interface LogoutModule {

        @Binds
        fun bindsLoginRepository(repository: SportXRLogoutRepository.Impl): SportXRLogoutRepository

        @Binds
        fun bindsTokenFetcher(interactor: SportXRLogoutInteractor.Impl): SportXRLogoutInteractor

        companion object {

            @Provides
            internal fun providesLogoutService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLogoutRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build()
                    .create(SportXRLogoutRepository.Service::class.java)
        }
    }
}
