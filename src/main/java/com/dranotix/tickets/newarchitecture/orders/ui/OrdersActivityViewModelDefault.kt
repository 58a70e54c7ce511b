/*
 * Function object that resolves an OrdersViewModel through Koin and stores it in the activity's
 * ViewModelStore, so repeated calls for the same store and qualifier get the retained instance
 * rather than a new one.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [OrdersViewModel] through Koin, falling back to the activity's
 * default creation extras when no producer is given or it yields none.
 */
class OrdersActivityViewModelDefault(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The opt-in is needed because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // Extras come from the producer when it exists and returns non-null; a missing producer or
        // a null result both fall back to defaultViewModelCreationExtras.
        return resolveViewModel(
            OrdersViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters
        )
    }
}
