/*
 * Supplies the remote data source for assign details. The bridge's Retrofit instance generates an
 * implementation of PendingAssignService, and that object is exposed under the
 * PendingAssignRemoteDataSource type.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.assign.PendingAssignService

internal class AssignDetailsModule {

    fun providesAssignDetailsService(
        psdkBridge: PSDKBridge
    ): PendingAssignRemoteDataSource =
        psdkBridge.getRetrofit().create(PendingAssignService::class.java) as PendingAssignRemoteDataSource
}
