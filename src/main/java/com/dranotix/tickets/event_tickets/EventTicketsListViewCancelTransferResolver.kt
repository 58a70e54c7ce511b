/*
 * Resolves the cancel-transfer polling view model from the store of whatever owner ownerProducer
 * returns. It uses the fragment's Koin scope and the given qualifier and parameters.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class EventTicketsListViewCancelTransferResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> CancelTransferPollingViewModel {

    override fun invoke(): CancelTransferPollingViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras come only from extrasProducer or the fragment. There is no check on whether the
        // owner is an activity, so an activity owner's extras are never used here.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // The Koin scope is read from the fragment, not from the owner, on each call.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CancelTransferPollingViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
