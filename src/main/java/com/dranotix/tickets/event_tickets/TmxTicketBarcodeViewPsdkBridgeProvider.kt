/*
 * A zero-argument function that, on each call, resolves a PSDKBridge from the Koin container of
 * the supplied component with the saved qualifier and parameters, and hands it back typed as Any.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TmxTicketBarcodeViewPsdkBridgeProvider(
    private val inject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        return inject.getKoin().get<PSDKBridge>(qualifier, parameters)
    }
}
