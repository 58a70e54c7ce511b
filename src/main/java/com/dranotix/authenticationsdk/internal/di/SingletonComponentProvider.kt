package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper

/** What both flows' root components offer: filling the public builder and the SDK colours. */
internal interface SingletonComponentInterface {
    fun injectAuthenticationBuilder(builder: TMAuthentication.Builder)
    val sdkColors: TMAuthentication.ColorTheme
}

internal interface RefreshTokenWrapperProvider {
    val refreshTokenWrapper: RefreshTokenWrapper
}

/** The root component built for each API key, so screens and authenticators can find it. */
internal object SingletonComponentProvider {
    val componentsMap: MutableMap<String, SingletonComponentInterface> = mutableMapOf()
}
