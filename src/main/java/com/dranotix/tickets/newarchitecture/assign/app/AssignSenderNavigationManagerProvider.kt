/*
 * Function object that looks up an AssignSenderNavigationManager in the owner's Koin container on
 * each invoke, passing through the stored qualifier and parameters; it can back a lazy delegate.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AssignSenderNavigationManagerProvider(
    private val owner: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AssignSenderNavigationManager {

    override fun invoke(): AssignSenderNavigationManager {
        return owner.getKoin().get<AssignSenderNavigationManager>(
            qualifier,
            parameters
        )
    }
}
