package com.dranotix.authenticationsdk.internal.modernaccounts.data

/** The sign-out answer; its status code 202 means signed out. */
data class LogoutResponse(val statusCodeValue: Int)
