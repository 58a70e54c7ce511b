/*
 * Adapts the modern-accounts details graph to the UserDetailsWrapper contract, so member profile
 * lookups go through that graph.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

/**
 * A fresh component is built from the builder on every fetchDetails call, and the configuration
 * argument is never read. Only memberId reaches the fetcher, whose Either is returned as is.
 */
class ModernAccountsDetailsWrapper(private val modernAccountsDetailsComponent: ModernAccountsDetailsComponent.Builder) : UserDetailsWrapper {

    /**
     * @State:  Fetch
     * @input:  Member id
     * @Output: Either<Error,TMMemberInfo> success with Profile object , failure with Error.
     */
    override suspend fun fetchDetails(
            configuration: TMApigeeConfig,
            memberId: String
    ): Either<Error, TMMemberInfo> = modernAccountsDetailsComponent.build().userDetailsFetcher().fetch(memberId)

}
