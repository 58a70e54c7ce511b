/*
 * Lists the single-button flows, pairing each flow name sent in the deeplink with the string
 * resource for its button label.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import androidx.annotation.StringRes
import com.dranotix.tickets.R

enum class SingleButtonModuleType(val flowName: String, @StringRes val buttonTextResId: Int) {

    EXCHANGE("exchange", R.string.tickets_exchange),
    DONATE("donate", R.string.tickets_donate),
    RETURN("return", R.string.tickets_return),
}
