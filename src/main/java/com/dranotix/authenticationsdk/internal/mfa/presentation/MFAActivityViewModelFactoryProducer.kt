/*
 * Supplies the activity's default ViewModelProvider.Factory lazily, reading it from the given
 * activity on each call.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class MFAActivityViewModelFactoryProducer(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
