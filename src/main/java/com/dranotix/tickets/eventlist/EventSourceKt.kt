/*
 * Maps an EventSource to the matching authentication-SDK AuthSource and login-API BackendName, so
 * callers can pick the account that owns an event. The four first-party sources map one-to-one;
 * the three third-party sources have no counterpart and yield null.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

fun EventSource.toAuthSource(): AuthSource? = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.SPORTXR -> AuthSource.SPORTXR
    // The when is an expression with no else branch, so adding an EventSource constant stops
    // compilation until every mapping handles it.
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_PRIMARY,
    EventSource.THIRD_PARTY_AGENT -> null
}

fun EventSource.toBackendName(): TMLoginApi.BackendName? = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_PRIMARY,
    EventSource.THIRD_PARTY_AGENT -> null
}
