package utils

import android.net.Uri

/** The first of the named query parameters that holds a number. */
fun Uri.getLongQueryParameter(vararg names: String): Long? =
    names.firstNotNullOfOrNull { getQueryParameter(it)?.toLongOrNull() }
