/*
 * Small Context and Fragment helpers: a short toast from a fragment, the app label URL-encoded,
 * the version name, and a walk up a wrapper chain to find an Activity. Each stands alone and
 * shares no state.
 */
package com.dranotix.tickets.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dranotix.tickets.util.Log
import java.net.URLEncoder

fun Fragment.showToast(
    msg: String
) {
    // A detached fragment has no context, and Toast needs one, so the message is silently dropped
    // then.
    if (isAdded && context != null) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}

fun Context.appName(): String {
    // The label is encoded as a form value, so "My App" becomes "My+App" and stays a single token
    // in the User-Agent.
    return URLEncoder.encode(
        applicationInfo.loadLabel(packageManager).toString(),
        Charsets.UTF_8.name()
    )
}

fun Context.appVersion(): String? {
    return try {
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("ContextExt", "Failed to retrieve app version name. Exception = ${e.message}")
        ""
    }
}

fun Context.getActivity(): Activity? {
    if (this is Activity) {
        return this
    } else if (this is ContextWrapper) {
        // Recurses through base contexts until it reaches an Activity or a context that wraps
        // nothing, such as the application, and then returns null.
        return baseContext.getActivity()
    }
    return null
}
