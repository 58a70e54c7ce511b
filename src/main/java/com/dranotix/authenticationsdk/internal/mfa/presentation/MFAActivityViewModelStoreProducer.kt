/*
 * Returns the activity's ViewModelStore on each call, so view models are scoped to that activity.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class MFAActivityViewModelStoreProducer(private val thisViewModels: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
