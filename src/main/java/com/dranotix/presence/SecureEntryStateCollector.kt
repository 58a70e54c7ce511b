/*
 * Renders each state's barcode bitmap on the fragment's view, while states without a bitmap leave
 * the view unchanged.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.FlowCollector

internal class SecureEntryStateCollector(
    private val fragment: SecureEntryFragment,
    private val tokenData: SecureEntryFragment.TokenData,
    private val subtitleText: String
) : FlowCollector<SecureEntryViewModel.State> {
    override suspend fun emit(value: SecureEntryViewModel.State) {
        value.bitmap?.let {
            fragment.secureEntryView.showBitmap(
                it.second,
                it.first,
                if (fragment.isMicroflexBarcode(tokenData.token) && it.first == BarcodeType.QrCode) {
                    null
                } else {
                    subtitleText
                }
            )
        }
    }
}
