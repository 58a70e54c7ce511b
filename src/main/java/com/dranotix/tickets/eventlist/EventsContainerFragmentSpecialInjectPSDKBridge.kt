/*
 * Supplies PSDKBridge lazily from the Koin container of the given component, with the given
 * qualifier and parameters, whenever it is invoked as a function.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventsContainerFragmentSpecialInjectPSDKBridge(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PSDKBridge> {

    /**
     * Every invoke repeats the lookup; a singleton definition returns one shared instance, a
     * factory a new one.
     */
    override fun invoke(): PSDKBridge {
        return thisInject.getKoin().get(PSDKBridge::class, qualifier, parameters)
    }
}
