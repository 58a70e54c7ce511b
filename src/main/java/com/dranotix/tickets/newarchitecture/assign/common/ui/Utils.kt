/*
 * getActivity unwraps ContextWrapper base contexts until it finds a ComponentActivity, else null;
 * isEqualsTo ignores case but gives false for a null or blank receiver.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

internal fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

internal infix fun String?.isEqualsTo(value2: String?) =
    !isNullOrBlank() && this.equals(value2, true)
