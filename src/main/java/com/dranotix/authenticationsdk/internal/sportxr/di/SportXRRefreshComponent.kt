/*
 * Dagger subcomponent that supplies the SportXR token refresh use case. Its Builder binds the
 * SportXR config, which the refresh repository uses for client_id. RefreshModule binds the
 * repository interface to its Impl. It also provides the refresh Service from a copy of the shared
 * Retrofit with the qualified base URL.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [SportXRRefreshComponent.RefreshModule::class]
)
interface SportXRRefreshComponent {

    /**
     * The returned SportXRTokenRefresh calls the repository and saves any token it gets back.
     */
    fun refreshInteractor(): SportXRTokenRefresh

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRRefreshComponent
    }

    @Module
    interface RefreshModule {

        @Binds
        fun bindsRefreshRepository(repository: SportXRRefreshRepository.Impl): SportXRRefreshRepository

        companion object {

            @Provides
            internal fun providesRefreshService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRRefreshRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build()
                    .create(SportXRRefreshRepository.Service::class.java)
        }
    }
}
