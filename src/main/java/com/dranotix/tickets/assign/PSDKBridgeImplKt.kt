/*
 * Maps a possibly null member to CurrentUser, taking each field from the host member when it is
 * non-blank and otherwise from the archtics member.
 */
@file:JvmName("PSDKBridgeImplKt")

package com.dranotix.tickets.assign

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser

/**
 * The first name falls back to "" while the other fields may be null, so a null receiver gives
 * CurrentUser("", null, null, null); a host first name of "  " with an archtics first name of "A"
 * gives "A".
 */
internal fun TMMemberInfo?.toCurrentUser() = CurrentUser(
    this?.hostMember?.firstName
        ?.takeIf { it.isNotBlank() }
        ?: this?.archticsMember?.firstName?.takeIf { it.isNotBlank() }
        ?: "",
    this?.hostMember?.lastName
        ?.takeIf { it.isNotBlank() }
        ?: this?.archticsMember?.lastName?.takeIf { it.isNotBlank() },
    this?.hostMember?.phone
        ?.takeIf { it.isNotBlank() }
        ?: this?.archticsMember?.phone?.takeIf { it.isNotBlank() },
    this?.hostMember?.email
        ?.takeIf { it.isNotBlank() }
        ?: this?.archticsMember?.email?.takeIf { it.isNotBlank() }
)
