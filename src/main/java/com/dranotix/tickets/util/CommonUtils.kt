/*
 * Collects stateless helpers shared across the tickets code: host-package checks, boolean and
 * string preferences kept in one private SharedPreferences file, span, color, button and status
 * bar styling, seat-range text, price rounding, and weak-reference listener lists. Cached events
 * are pruned by reading the serialized list from the Koin-provided storage, filtering it, and
 * writing it back. The branding helpers read colors from TicketsSDKSingleton.clientColors, so
 * those colors must be set before the helpers are called. The object keeps no mutable state of its
 * own. Shared state lives in preferences, the cache file and the listener lists that callers pass
 * in.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.annotation.ColorInt
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale

import kotlin.math.roundToInt

internal object CommonUtils {

    const val TAG = "CommonUtils"

    /**
     * Host package names accepted by checkIfTmApp. The comparison ignores case.
     */
    private const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
    private const val TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk"
    private const val TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie"
    private const val TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au"
    private const val TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz"
    private const val TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx"
    private const val TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou"

    private const val LISTENERS_TAG = "GeneralSubscribers"

    /**
     * The literal text null, not a null reference.
     */
    const val STRING_NULL = "null"

    /**
     * Package names accepted by checkIfLnApp. The comparison ignores case.
     */
    private const val LN_APP_PACKAGE_NAME_PROD = "com.livenation.mobile.android.na"
    private const val LN_APP_PACKAGE_NAME_STAGING = "com.livenation.mobile.android.na.staging"

    /**
     * Returns a fixed string held in this object, not one read from package metadata.
     */
    fun getPsdkVersionString(): String {
        return "3.15.1"
    }
    /**
     * Treats signature as a package name. Only NameNotFoundException is turned into false, so any
     * other failure reaches the caller.
     */
    fun isAppInstalled(context: Context, signature: String): Boolean =
        try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(signature, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Rewrites the cached event list without the events whose source maps to backendName. An event
     * with a null source maps to null and is kept. If there is no cached list, nothing is written.
     * Every cached item must be a TmEvent for the cast to succeed.
     */
    fun removeCacheEvents(backendName: TMLoginApi.BackendName) {
        val store: TmxListDataStorage<TmxEventListResponseBody.TmEvent> = TicketsSdkKoinContext.koin.get()
        val listData = store
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        listData?.let {
            val filteredListData = it.filter { tmxListItem ->
                (tmxListItem as TmxEventListResponseBody.TmEvent).source?.toBackendName() != backendName
            }
            store.storeLatestDataToLocalFile(filteredListData, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }
    }

    /**
     * Starts the package's launcher activity. If no launch intent exists, an error is logged and
     * nothing is started.
     */
    fun launchApplication(context: Context, signature: String) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(signature)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else Log.e(TAG, "Launching $signature - Package not found")
    }

    /**
     * sForceTmApp short-circuits the package check. A null context or missing applicationInfo
     * gives a null package name, which matches no entry, so the result is false.
     */
    fun checkIfTmApp(context: Context?): Boolean {
        if (TmxConstants.sForceTmApp) {
            return true
        }
        val packageNames = arrayOf(
            TM_APP_PACKAGE_NAME,
            TM_APP_UK_PACKAGE_NAME,
            TM_APP_IE_PACKAGE_NAME,
            TM_APP_AU_PACKAGE_NAME,
            TM_APP_NZ_PACKAGE_NAME,
            TM_APP_MX_PACKAGE_NAME,
            TM_APP_DEV_PACKAGE_NAME
        )
        return packageNames.any { it.equals(context?.applicationInfo?.packageName, true) }
    }

    fun checkIfLnApp(context: Context?): Boolean {
        val packageNames = arrayOf(LN_APP_PACKAGE_NAME_PROD, LN_APP_PACKAGE_NAME_STAGING)
        return packageNames.any { it.equals(context?.applicationInfo?.packageName, true) }
    }

    /**
     * Disables the view and tints its background with the disabled color. The previous tint is not
     * stored, so re-enabling the view does not restore it.
     */
    fun setDisabled(view: View) {
        view.isEnabled = false
        ViewCompat.setBackgroundTintList(
            view,
            ColorStateList.valueOf(
                @Suppress("DEPRECATION")
                view.resources.getColor(
                    R.color.tickets_button_disabled
                )
            )
        )
    }

    /**
     * All preference helpers use the same private file, so boolean and string keys share one
     * namespace. apply writes asynchronously, so a read right after still sees the new value in
     * memory.
     */
    fun savePreference(context: Context, prefKey: String, prefValue: Boolean) {
        context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        ).edit()
            .putBoolean(prefKey, prefValue)
            .apply()
    }

    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        ).getBoolean(prefKey, defaultValue)
    }

    fun savePreference(context: Context, prefKey: String, prefValue: String) {
        context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        ).edit()
            .putString(prefKey, prefValue)
            .apply()
    }

    /**
     * Reading a key that was saved as a boolean makes SharedPreferences throw ClassCastException.
     * A missing key returns defaultValue.
     */
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: String): String {
        return requireNotNull(
            context.getSharedPreferences(
                "psdk_shared_preferences_file", Context.MODE_PRIVATE
            ).getString(prefKey, defaultValue)
        )
    }

    fun deletePreference(context: Context, prefKey: String) {
        val sharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        )
        // When the key is absent, the contains check avoids opening an editor at all.
        if (sharedPreferences.contains(prefKey)) {
            sharedPreferences
                .edit()
                .remove(prefKey)
                .apply()
        }
    }

    /**
     * Finds the first occurrence of linkText, turns its underscores into spaces, and makes that
     * range clickable with no underline. linkText must occur in the builder, because indexOf
     * returns -1 otherwise.
     */
    fun addSpannableWithClick(
        spannableStringBuilder: SpannableStringBuilder,
        linkText: String,
        listener: View.OnClickListener
    ) {
        val fullText = spannableStringBuilder.toString()
        val spanStart = fullText.indexOf(linkText)
        val spanEnd = spanStart + linkText.length
        // Replacing one underscore with one space keeps the length, so spanStart and spanEnd
        // computed above still cover the replaced text.
        spannableStringBuilder.replace(spanStart, spanEnd, linkText.replace("_", " "))

        val span = object : ClickableSpan() {
            override fun onClick(v: View) {
                listener.onClick(v)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link color from the default paint and drops only the underline.
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @ColorInt
    fun getColorWithAlpha(@ColorInt color: Int, ratio: Float): Int {
        // Scales only the alpha channel. For example, alpha 255 with ratio 0.5 gives 127.5, which
        // rounds to 128, while red, green and blue pass through unchanged.
        val alpha = (Color.alpha(color) * ratio).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    /**
     * Joins the non-empty parts with one space. If both are null or empty, the result is an empty
     * string.
     */
    fun getNameString(firstName: String?, lastName: String?): String {
        return when {
            !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> "$firstName $lastName"
            !firstName.isNullOrEmpty() -> firstName
            !lastName.isNullOrEmpty() -> lastName
            else -> ""
        }
    }

    /**
     * Returns an empty string when price, its amount or the amount text is empty. Otherwise it
     * passes the currency, the raw amount and its two-decimal rounding to the locale formatter.
     */
    fun makePriceWithCurrency(price: TmxPostingDetailsResponseBody.TmxPostingItem.Price?) =
        price?.amount?.let {
            if (it.isEmpty()) "" else price.currency.getFormattedPriceWithCurrencyByLocale(
                it,
                roundValueToTwoDecimals(it)
            )
        } ?: ""

    /**
     * @param seatLabels list of String labels representing the selected seats
     * @return a String representation of the selection, grouped by ranges as appropriate,
     * eg ["5", "6", "4", "8", "9", "10", "11"] -> "4-6, 8-11"
     */
    fun generateSelectedSeatsText(seatLabels: List<String>?): String {
        val displayText: String? =
            if (seatLabels.isNullOrEmpty()) null
            else {
                // distinct drops repeated labels. sorted here compares strings, so numeric labels
                // are sorted again once converted.
                val sortedSeatLabels = seatLabels.distinct().sorted()
                // if the labels are not all numbers, list them without ranges
                if (sortedSeatLabels.any { it.toIntOrNull() == null }) {
                    // mixed seat types
                    sortedSeatLabels.joinToString(", ")
                } else {
                    // Sorting again as integers matters, because string order would place 10
                    // before 4.
                    val sortedSeatsAsNumbers = sortedSeatLabels.map { it.toInt() }.sorted()
                    // always take head of the list and then use that as currentStart to compare against
                    // in an iterative way
                    // 3->1-3
                    // 5->1-3,5
                    // 2->1-3,5 (so we need to know directness of seats)
                    with(sortedSeatsAsNumbers) {
                        // Trace for 4,5,6,8,9,10,11: the start is 4. At 8 the run breaks, and
                        // because the previous value 6 is greater than the start 4, -6 and then ,
                        // 8 are appended. At the last index, 11 is contiguous, so -11 closes the
                        // range and the result is 4-6, 8-11. A single seat produces just that
                        // number.
                        var currentStart = first()
                        val result = StringBuilder(currentStart.toString())
                        for (i in 1 until size) {
                            val current = get(i)
                            val prevAscending = get(i - 1)
                            // A gap of more than one ends the current run. A run of one seat,
                            // where the previous value equals currentStart, gets no dash.
                            if (current > prevAscending + 1) {
                                if (prevAscending > currentStart) {
                                    // end range
                                    result.append("-")
                                    result.append(prevAscending)
                                }
                                // start a new range
                                result.append(", ")
                                result.append(current)
                                currentStart = current
                            } else if (i == size - 1) {
                                // end the final range
                                result.append("-")
                                // Only a contiguous final element closes a run here. For example,
                                // 4,5 gives 4-5. A final element after a gap was already appended
                                // by the branch above.
                                result.append(current)
                            }
                        }
                        result.toString()
                    }
                }
            }
        // Null or empty text becomes a dash, so a null or empty input list shows -.
        return displayText?.takeUnless { it.isNullOrEmpty() } ?: "-"
    }

    private fun roundValueToTwoDecimals(value: String) =
        BigDecimal.valueOf(value.toDouble()).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()

    /**
     * Derives a lowercase name from the ARCHTICS client id by cutting it at the last .sdk, or
     * otherwise at the last .integration. For example, Club.sdk.android yields club, and an id
     * with neither marker yields an empty string.
     */
    fun getTeamName(): String {
        var teamName: String = ConfigManager.getInstance().getClientId(TMLoginApi.BackendName.ARCHTICS).orEmpty()
        // The contains checks run on the raw id and are case-sensitive. Only the cut position is
        // taken from the lowercased text.
        when {
            teamName.orEmpty().contains(".sdk") -> teamName =
                teamName.lowercase(Locale.ROOT).substring(0, teamName.lowercase(Locale.ROOT).lastIndexOf(".sdk"))
            teamName.orEmpty().contains(".integration") -> teamName =
                teamName.lowercase(Locale.ROOT)
                    .substring(0, teamName.lowercase(Locale.ROOT).lastIndexOf(".integration"))
            else -> teamName = ""
        }
        return teamName
    }

    /**
     * Identity comparison (===) prevents adding the same object twice. Collected references are
     * not pruned here, only in unregisterListenerWeakReference.
     */
    fun <T> registerListenerWeakReference(list: MutableList<WeakReference<T>>, listener: T) {
        for (listenerWeakRef in list) {
            if (listenerWeakRef != null && listenerWeakRef.get() === listener) {
                Log.d(LISTENERS_TAG, "listener already registered")
                return
            }
        }
        list.add(WeakReference(listener))
    }

    fun <T> unregisterListenerWeakReference(list: MutableList<WeakReference<T>>, listener: T) {
        // removes the given listener and any reference whose listener was already collected
        val isListenerStaleOrEqual: (WeakReference<T>?) -> Boolean = { potentiallyStale ->
            potentiallyStale?.get() == null || potentiallyStale.get() === listener
        }
        // removeIf walks the whole list, so every collected reference is cleared even when the
        // listener itself was never registered.
        list.removeIf(isListenerStaleOrEqual)
    }

    /**
     * For each button, loads the selector drawable, tints it with the primary color using SRC_IN,
     * and sets the text to onPrimary. If the drawable cannot be loaded, the background is left as
     * is but the text color still changes.
     */
    fun changeButtonsToBranding(context: Context, vararg buttons: Button) {
        val primaryColor =
            TicketsSDKSingleton.clientColors.primary.toArgb()
        val onPrimaryColor =
            TicketsSDKSingleton.clientColors.onPrimary.toArgb()
        buttons.forEach { button ->
            context.getDrawable(R.drawable.tickets_action_buttons_events_selector)?.let {
                @Suppress("DEPRECATION")
                it.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                button.background = it
            }

            button.setTextColor(onPrimaryColor)
        }
    }

    /**
     * The status bar color is the foreground resource composited over the primary color. A
     * translucent foreground shifts the brand color, and an opaque foreground hides it completely.
     */
    fun changeStatusBarColor(window: Window, activity: Activity) {
        val statusBarForegroundColor =
            activity.getColor(R.color.tickets_status_bar_foreground)
        val primaryColor =
            TicketsSDKSingleton.clientColors.primary.toArgb()
        @Suppress("DEPRECATION")
        window.statusBarColor =
            ColorUtils.compositeColors(statusBarForegroundColor, primaryColor)
    }

    fun hideKeyboard(context: Context, edit: View) {
        // If the service is not an InputMethodManager, nothing is called. The view's window token
        // selects which window's keyboard is hidden.
        val imn = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imn?.hideSoftInputFromWindow(edit.windowToken, 0)
    }

    fun isEmailValid(email: String): Boolean {
        // The platform EMAIL_ADDRESS pattern must match the whole string, not just a substring.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun getSecureEntryClock(context: Context): SecureEntryClock {
        // A host that is empty or whitespace-only counts as unset, so the default clock is used.
        // The !! turns a null getInstance result into a NullPointerException.
        return if (TmxConstants.sNtpHost.trim().isNotEmpty()) {
            SecureEntryClock.getInstance(context, TmxConstants.sNtpHost)!!
        } else {
            SecureEntryClock.getInstance(context)!!
        }
    }
}
