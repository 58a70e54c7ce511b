package com.dranotix.authenticationsdk.internal.di.koin

import org.koin.core.component.KoinComponent
import org.koin.core.Koin

/**
 * Internal Koin component to centralize access to the SDK Koin instance.
 */
abstract class AuthSdkKoinComponent : KoinComponent {
    /**
     * Resolves from the SDK's private Koin rather than the global one, so the host app's Koin
     * setup stays separate.
     */
    override fun getKoin(): Koin = AuthSdkKoinContext.koin
}
