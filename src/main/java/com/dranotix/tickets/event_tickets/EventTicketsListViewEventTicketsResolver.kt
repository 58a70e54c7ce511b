/*
 * Fetches or creates the event tickets view model through Koin. Each call takes the store from the
 * owner, chooses creation extras, and resolves the model with the fragment's Koin scope, qualifier
 * and parameters.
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
class EventTicketsListViewEventTicketsResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> EventTicketsViewModel {

    override fun invoke(): EventTicketsViewModel {
        // The owner is produced again on every invoke. It supplies both the store and, when it is
        // a ComponentActivity, the extras that are tried after extrasProducer.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Falls back to the activity's extras, then to the fragment's.
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment, not from the owner, even when the store belongs to
        // the activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            EventTicketsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
