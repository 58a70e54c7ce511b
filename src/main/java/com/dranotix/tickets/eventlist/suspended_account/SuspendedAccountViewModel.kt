/*
 * Keeps the suspended-account dialog's visibility as Compose state, starting hidden, so
 * composables reading isDialogShown recompose whenever showSuspendedAccountDialog or
 * onDismissDialog changes it.
 */
package com.dranotix.tickets.eventlist.suspended_account

import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.ViewModel

class SuspendedAccountViewModel : ViewModel() {

    private val dialogShownState = mutableStateOf(false)

    private fun setDialogShown(value: Boolean) {
        dialogShownState.value = value
    }

    fun isDialogShown(): Boolean = dialogShownState.value as Boolean

    fun onDismissDialog() {
        setDialogShown(false)
    }

    fun showSuspendedAccountDialog() {
        setDialogShown(true)
    }
}
