/*
 * Resolves TmxListDataStorage lazily: invoking this function asks the supplied component's Koin
 * container for it, forwards the stored qualifier and parameters, and returns the instance as Any.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TmxVoucherPagerViewListDataStorageProvider(
    private val inject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        return inject.getKoin().get<TmxListDataStorage>(qualifier, parameters)
    }
}
