/*
 * Chooses the view model factory. If the lazily resolved owner is a
 * HasDefaultViewModelProviderFactory, for example an activity or fragment, its factory is used;
 * otherwise the fragment's default factory is used, so a factory is always returned.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class TmxEventListViewViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return if (ownerDelegate.value is HasDefaultViewModelProviderFactory) (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
