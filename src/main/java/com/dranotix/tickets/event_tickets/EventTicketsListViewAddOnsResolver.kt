/*
 * Fetches or creates the add-ons view model through Koin. Each call runs ownerProducer to pick the
 * view-model store, chooses creation extras, and takes the fragment's Koin scope. It then passes
 * all of these, with the qualifier and parameters, to resolveViewModel.
 */
package com.dranotix.tickets.event_tickets

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class EventTicketsListViewAddOnsResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> EventTicketsAddOnsViewModel {

    override fun invoke(): EventTicketsAddOnsViewModel {
        // ownerProducer runs on every invoke. The same owner supplies the store and, when it is a
        // ComponentActivity, the fallback extras, so both always come from one owner.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Falls back to the activity's extras, then to the fragment's.
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the store belongs to an activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            EventTicketsAddOnsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
