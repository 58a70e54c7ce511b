/*
 * A link span with a fixed customer-service address that is drawn like a link but without an
 * underline.
 */
package com.dranotix.tickets.event_tickets

import android.text.TextPaint
import android.text.style.URLSpan

internal class CustomerServiceUrlSpan :
    URLSpan("http://www.support.example/h/customer-service.html?link=help_nav_4_contact") {
    override fun updateDrawState(ds: TextPaint) {
        // The base class applies the link colour and underline first, so underlining must be
        // turned off after this call.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
