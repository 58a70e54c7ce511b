/*
 * Link span that applies URLSpan's usual link styling, then turns the underline off.
 */
package com.dranotix.tickets.common

import android.text.TextPaint
import android.text.style.URLSpan

class UrlSpanNoUnderline(url: String) : URLSpan(url) {
    @Override
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after super, because the parent call applies the link styling first.
        ds.isUnderlineText = false
    }
}
