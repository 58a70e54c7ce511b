package com.dranotix.authenticationsdk.internal.userDetails.domain

/** The session ids the member details call stored. */
interface LocalUserDetailsWrapper {
    fun getBID(): String
    fun getSID(): String
}
