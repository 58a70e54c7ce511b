/*
 * Fetches member details for the SportXR source through UserDetailsWrapper by building a details
 * component and delegating to its interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class SportXRDetailsWrapper(
    private val builder: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {

    override suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId: String
    ): Either<Error, TMMemberInfo> {
        // A new component is built on every fetch, and the interactor's result, null included, is
        // returned unchanged.
        val component = builder.build()
        return component.detailsInteractor().fetch(memberId)
    }
}
