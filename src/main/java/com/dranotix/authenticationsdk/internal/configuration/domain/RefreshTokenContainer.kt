package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/** Hands the SportXR authenticator the refresh wrapper of the graph built after it. */
internal class RefreshTokenContainer {
    var refreshTokenWrapper: RefreshTokenWrapper? = null
}
