/*
 * Builds sender dependencies by hand: a new PostExecutionThreadImpl, an AssignSenderService made
 * from the bridge's Retrofit instance, and a ContactValidator given the current user's contact
 * value. A blank e-mail counts as missing, so an e-mail of "  " falls through to the phone. Each
 * provide call creates a new object, so a caller that needs a single instance must keep it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService

internal class SenderModule {
    fun providePostExecutionThread(): PostExecutionThread = PostExecutionThreadImpl()

    /**
     * Retrofit's create builds a proxy from the interface's annotations, so the service uses the
     * bridge's base URL and client.
     */
    fun provideAssignSenderService(psdkBridge: PSDKBridge): AssignSenderService =
        psdkBridge.getRetrofit().create(com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService::class.java)

    // Prefers the user's e-mail, then the phone, else an empty string
    fun provideContactValidator(psdkBridge: PSDKBridge): ContactValidator =
        ContactValidator(
            psdkBridge.getCurrentUser().email?.takeIf{ !it.isNullOrBlank() }
                ?: psdkBridge.getCurrentUser().phone?.takeIf{ !it.isNullOrBlank() }
                ?: ""
        )
}
