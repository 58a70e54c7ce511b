/*
 * Displays each error string on the fragment's view with an alert icon, then tells the view model
 * that the error state was consumed.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.FlowCollector

internal class SecureEntryErrorCollector(
    private val fragment: SecureEntryFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.secureEntryView.showError(
            value,
            fragment.resources.getDrawable(R.drawable.se_sdk_ic_alert, null)
        )
        fragment.viewModel.invoke(SecureEntryViewModel.Intent.ConsumeErrorState)
    }
}
