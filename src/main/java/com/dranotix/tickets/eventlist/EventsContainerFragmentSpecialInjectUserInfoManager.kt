/*
 * Supplies UserInfoManager lazily from the Koin container, using the given qualifier and
 * parameters, whenever it is invoked as a function.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.UserInfoManager
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EventsContainerFragmentSpecialInjectUserInfoManager(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserInfoManager> {

    /**
     * Each call asks the container again; whether the same instance comes back depends on how the
     * type is declared there.
     */
    override fun invoke(): UserInfoManager {
        return thisInject.getKoin().get(UserInfoManager::class, qualifier, parameters)
    }
}
