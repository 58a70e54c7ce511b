/*
 * Defers resolving AddToWalletSheetProps until invoke is called, then fetches it from the
 * component's Koin container with the stored qualifier and parameter definition, either of which
 * may be null. The result is returned as Any, so callers must cast it.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class TmxTicketBarcodeViewAddToWalletSheetPropsProvider(
    private val inject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        return inject.getKoin().get<AddToWalletSheetProps>(qualifier, parameters)
    }
}
