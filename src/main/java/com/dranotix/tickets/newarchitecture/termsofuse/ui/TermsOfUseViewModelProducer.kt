package com.dranotix.tickets.newarchitecture.termsofuse.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves TermsOfUseViewModel through Koin, falling back to the fragment's
 * default creation extras when no extras producer is given.
 */
internal class TermsOfUseViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> TermsOfUseViewModel {

    override operator fun invoke(): TermsOfUseViewModel {
        // The owner chosen by ownerProducer decides which store holds the view model, and so how
        // long it lives and who shares it.
        val viewModelStore = ownerProducer().viewModelStore
        // Explicit extras win. The fragment's defaults are used only when no producer is given.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Koin resolves scoped definitions in the fragment's own scope.
        val scope = fragment.getKoinScope()
        // If the store already holds an instance, that instance is returned, and the parameters
        // take effect only on first creation.
        return resolveViewModel(
            TermsOfUseViewModel::class,
            viewModelStore,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }

}
