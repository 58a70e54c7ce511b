package com.dranotix.tickets.util.locale

import android.content.Context
import java.util.Locale

/** A market's web site and the locales it serves, first the market's default. */
enum class WebLocaleType(vararg tags: String) {
    US("en-US", "es-US"), CA("en-CA", "fr-CA"), UK("en-GB"), IE("en-IE"), AU("en-AU"), NZ("en-NZ"),
    MX("es-MX", "en-MX"), SV("sv-SE", "en-SE"), AT("de-AT", "en-AT"), PL("pl-PL", "en-PL"),
    NO("nb-NO", "en-NO"), FI("fi-FI", "sv-FI", "en-FI"), BE("nl-BE", "fr-BE", "en-BE"), CZ("cs-CZ", "en-CZ"),
    ZA("en-ZA"), ES("es-ES", "ca-ES", "en-ES"), DE("de-DE", "en-DE"), AE("en-AE", "ar-AE"),
    NL("nl-NL", "en-NL"), CH("de-CH", "fr-CH", "it-CH", "en-CH"), DK("da-DK", "en-DK"), NONE("en-US");

    val locales: List<Locale> = tags.map { Locale.forLanguageTag(it) }

    /** The market's country code as used in its web host, e.g. "us", "gb". */
    val country: String get() = locales.first().country.lowercase(Locale.ROOT)
}

/** Which web site serves an action: orders pages or the rest of the site. */
enum class WebActionPrefix(val host: String) {
    ORDERS("my"),
    OTHERS("www")
}

/** The market of a configured locale such as "en-gb" or "sv_SE"; NONE when no market matches. */
fun String?.getWebLocale(): WebLocaleType {
    val country = this?.replace('_', '-')?.substringAfter('-', "")?.uppercase(Locale.ROOT).orEmpty()
    return WebLocaleType.entries.firstOrNull { it != WebLocaleType.NONE && it.locales.first().country == country }
        ?: WebLocaleType.NONE
}

/** The market's web site, a host in its cookie domain, without a trailing slash. */
fun Context.getBaseHostUrl(prefix: WebActionPrefix, webLocale: WebLocaleType): String =
    "https://${prefix.host}${webLocale.getBaseCookie()}"

/**
 * The cookie domain of the market's web site, one of those that the orders' web pages get the member's
 * cookie on (WebViewUtils.setupCookies); the leading dot gives it to the site's www. and my. hosts.
 */
fun WebLocaleType.getBaseCookie(): String = if (this == WebLocaleType.AU) ".dranotix.com.au" else ".dranotix.com"
