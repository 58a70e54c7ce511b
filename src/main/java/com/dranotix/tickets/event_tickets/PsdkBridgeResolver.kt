/*
 * Each call makes a new Koin lookup for PSDKBridge, so whether the same instance comes back
 * depends on how that definition is scoped.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Injects a [PSDKBridge] provided by implementation of Koin component [component].
 * @param component The component which implements Koin component [KoinComponent]
 * @param qualifier Koin qualifier to be passed into Koin get function to compute inject call.
 * @param parameters The injection call parameters.
 */
internal class PsdkBridgeResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PSDKBridge> {

    override fun invoke(): PSDKBridge {
        // Koin throws if no PSDKBridge definition matches the qualifier, so calling this with a
        // wrong qualifier fails at the call, not earlier.
        return component.getKoin().get(PSDKBridge::class, qualifier, parameters)
    }
}
