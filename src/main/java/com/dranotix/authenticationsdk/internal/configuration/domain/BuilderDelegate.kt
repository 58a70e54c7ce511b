package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context

fun Context.appName(): String {
    // Flag 0 asks for no extra metadata. The result is the user-visible label as a String.
    return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
        .toString()
}
