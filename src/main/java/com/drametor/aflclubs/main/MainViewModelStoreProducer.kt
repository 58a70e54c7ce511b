/*
 * Hands the activity's own ViewModelStore to the main view model, tying it to the activity's
 * lifetime.
 */
package com.drametor.aflclubs.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MainViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
