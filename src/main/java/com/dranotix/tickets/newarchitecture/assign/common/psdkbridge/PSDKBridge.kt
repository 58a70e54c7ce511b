/*
 * Declares what this module takes from outside: a Retrofit instance, a learn-more link, member
 * setup, opening tickets by event, date formatting and the current user.
 */
package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import com.dranotix.authenticationsdk.TMMemberInfo

import retrofit2.Retrofit

interface PSDKBridge {

    fun getRetrofit(): Retrofit

    fun getAssignFlowLearnMoreURL(): String?

    fun initialize(member: TMMemberInfo)

    fun openTicketsScreenByEvent(eventId: String)

    fun formatDateTimeToGivenPattern(pattern:String, datetime:String?):String

    fun getCurrentUser(): CurrentUser
}
