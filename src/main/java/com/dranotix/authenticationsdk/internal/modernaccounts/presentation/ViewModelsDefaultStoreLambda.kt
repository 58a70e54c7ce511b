/*
 * Returns the activity's ViewModelStore, reading the property afresh on every call instead of
 * keeping a copy.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.internal.Lambda

class ViewModelsDefaultStoreLambda(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
