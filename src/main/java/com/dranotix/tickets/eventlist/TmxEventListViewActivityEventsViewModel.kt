/*
 * Producer that resolves EventsViewModel through Koin when invoked. It asks ownerProducer for the
 * store owner, picks creation extras, and hands the store, extras, qualifier, parameters and the
 * fragment's Koin scope to resolveViewModel. The store passed in comes from ownerProducer, so if
 * that owner is the hosting activity, the model follows the activity's store rather than the
 * fragment's.
 */
package com.dranotix.tickets.eventlist

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class TmxEventListViewActivityEventsViewModel(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<EventsViewModel> {
    override fun invoke(): EventsViewModel {
        val owner = ownerProducer.invoke()
        val viewModelStore = owner.viewModelStore
        // Extras from extrasProducer win when it is given. Otherwise they come from the owner if
        // it is a ComponentActivity, for example the hosting activity, and in every other case
        // from the fragment's own defaults.
        val extras = extrasProducer?.invoke()
            ?: if (owner is ComponentActivity) owner.defaultViewModelCreationExtras else fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            EventsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
