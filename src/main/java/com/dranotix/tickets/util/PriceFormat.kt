package com.dranotix.tickets.util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A price in this currency code ("USD"), formatted for the device's locale ("$12.50"); the raw
 * amount when the rounded one is not a number.
 */
fun String?.getFormattedPriceWithCurrencyByLocale(amount: String, roundedAmount: String): String {
    val value = roundedAmount.toBigDecimalOrNull() ?: return amount
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    this?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
    return format.format(value)
}

/** Opens a web page in the SDK's web view (SimpleWebView). */
object TmxWebUriHelper {
    fun openWebUriWebView(
        context: android.content.Context,
        url: String,
        title: String? = null,
        observeState: Boolean = false,
        observeTransactionEvent: Boolean = false
    ): android.content.Intent = android.content.Intent(context, SimpleWebView::class.java)
        .putExtra(SimpleWebView.PARAM_URL, url)
        .putExtra(SimpleWebView.PARAM_TITLE, title)
        .putExtra(SimpleWebView.PARAM_OBSERVE_STATE, observeState)
        .putExtra(SimpleWebView.PARAM_OBSERVE_TRANSACTION_EVENT, observeTransactionEvent)
}
