/*
 * Wraps a deferred lookup of AssignSenderNavigationManager as a zero-argument function. Each
 * invoke asks the Koin container of the given component for it, passes the stored qualifier and
 * parameters through unchanged, and returns the result untyped as Any.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TmxTicketBarcodeViewAssignSenderNavigationProvider(
    private val inject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        return inject.getKoin().get<AssignSenderNavigationManager>(qualifier, parameters)
    }
}
