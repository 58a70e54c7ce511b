/*
 * Dagger subcomponent that supplies the member-details fetcher; its builder needs no inputs before
 * build().
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

@Subcomponent
interface SportXRDetailsComponent {
    fun detailsInteractor(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): SportXRDetailsComponent
    }
}
