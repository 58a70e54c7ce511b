/*
 * Dagger subcomponent that wires the SportXR login screen. Its Builder takes the SportXR config as
 * a bound instance, build() creates the graph, and injectSportXRScreen fills the screen's injected
 * members. LoginModule binds the token fetcher and login repository interfaces to their Impl
 * classes. It also supplies a themed Custom Tabs client and a login Service made from the shared
 * Retrofit.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(
    modules = [SportXRLoginComponent.LoginModule::class]
)
interface SportXRLoginComponent {

    fun injectSportXRScreen(screen: SportXRLoginScreen)

    @Subcomponent.Builder
    interface Builder {

        // Dagger's build() fails if no SportXR was bound, so data must be called before build.
        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLoginComponent
    }

    @Module
    interface LoginModule {

        @Binds
        fun bindsTokenFetcher(fetcher: SportXRTokenFetcher.Impl): SportXRTokenFetcher

        @Binds
        fun bindsLoginRepository(repository: SportXRLoginRepository.Impl): SportXRLoginRepository

        companion object {

            /**
             * ColorTheme is not provided in this module, so it has to come from a parent
             * component.
             */
            @Provides
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient =
                ChromeCustomTabsClient(colorTheme)

            @Provides
            internal fun providesLoginService(
                retrofit: Retrofit,
                @Qualifiers.BaseUrl baseUrl: String
            ): SportXRLoginRepository.Service =
                retrofit.newBuilder().baseUrl(baseUrl).build()
                    .create(SportXRLoginRepository.Service::class.java)
        }
    }
}
