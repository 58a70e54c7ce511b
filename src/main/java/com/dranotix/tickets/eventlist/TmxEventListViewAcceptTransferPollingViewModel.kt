/*
 * Resolves AcceptTransferPollingViewModel through Koin with the store of the owner from
 * ownerProducer, the given qualifier and parameters, and the fragment's Koin scope.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class TmxEventListViewAcceptTransferPollingViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AcceptTransferPollingViewModel> {
    override fun invoke(): AcceptTransferPollingViewModel {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Unlike the EventsViewModel producer, there is no ComponentActivity check here: without
        // extrasProducer, the fragment's default extras are used even when the owner is an
        // activity.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            AcceptTransferPollingViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
