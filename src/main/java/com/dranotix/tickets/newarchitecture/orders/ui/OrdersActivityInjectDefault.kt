/*
 * Function object that, when called, asks the Koin container reached through the given component
 * for an AssignSenderNavigationManager, forwarding the stored qualifier and parameters unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Lazily resolves the [AssignSenderNavigationManager] from the root Koin scope. */
class OrdersActivityInjectDefault(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AssignSenderNavigationManager {
    override fun invoke(): AssignSenderNavigationManager {
        // Nothing is cached here, so every call does a fresh lookup; whether callers share one
        // instance depends on how the type is declared in Koin.
        return thisInject.getKoin().get<AssignSenderNavigationManager>(
            qualifier,
            parameters
        )
    }
}
