/*
 * Dagger subcomponent that exposes a UserDetailsFetcher from its parent graph, obtained through
 * the Builder's build.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

@Subcomponent
interface ModernAccountsDetailsComponent {
    fun userDetailsFetcher(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }
}
