package com.dranotix.tickets.util

import java.text.NumberFormat
import java.util.Currency
import com.dranotix.tickets.eventlist.toBackendName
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

/** The same price, with the currency code as the first argument. */
@JvmName("formattedPriceWithCurrency")
fun getFormattedPriceWithCurrencyByLocale(currency: String?, amount: String, roundedAmount: String): String =
    currency.getFormattedPriceWithCurrencyByLocale(amount, roundedAmount)

/** The "<cookieName>=<access token>" cookie of the event's backend; "" when its member is not signed in. */
fun com.dranotix.tickets.login.TokenManager.getCookieByToken(cookieName: String, eventSource: com.dranotix.tickets.eventlist.EventSource): String {
    val backend = eventSource.toBackendName() ?: return ""
    val token = getAccessToken(backend)
    return if (token.isEmpty()) "" else "$cookieName=$token"
}

@JvmName("cookieByToken")
fun getCookieByToken(tokenManager: com.dranotix.tickets.login.TokenManager, cookieName: String, eventSource: com.dranotix.tickets.eventlist.EventSource): String? =
    tokenManager.getCookieByToken(cookieName, eventSource).ifEmpty { null }

/** Resale postings are native (in the SDK) for Archtics events outside North America. */
fun isNativePostingEnabledInCurrentMarketPlace(
    configManager: com.dranotix.tickets.login.ConfigManager,
    eventInfo: com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo?
): Boolean = eventInfo?.mSource == com.dranotix.tickets.eventlist.EventSource.ARCHTICS && !configManager.isUS && !configManager.isCanada
