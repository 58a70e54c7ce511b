package com.dranotix.authenticationsdk.internal.di.koin

import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.dsl.module

/**
 * The SDK's default Koin module (what Koin's annotation processor generates for definitions kept
 * outside a module class), written by hand. It stands in the context's own package, so the
 * context's `org.koin.ksp.generated.*` import finds it without clashing with another SDK's.
 */
internal val defaultModule = module {
    single { LoginStateManager() }
    single { UniqueIdGenerator(get()) }
    factory { (uniqueId: String, apiKey: String, appName: String) -> HeadersBuilder(uniqueId, apiKey, appName) }
}
