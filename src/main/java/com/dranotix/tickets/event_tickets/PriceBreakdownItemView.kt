/*
 * Renders one horizontal row of a price breakdown: a description label beside a currency-formatted
 * amount. Callers build the view, call bind with the text and amount, and may call setTotalStyle
 * to bold both labels for a total line.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemPriceItemBinding
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale

import java.util.Locale

class PriceBreakdownItemView(
    context: Context
) : LinearLayout(context) {

    private val priceDescription: TextView by lazy { root.ticketsTvPriceDescription }
    private val priceValue: TextView by lazy { root.ticketsTvPriceValue }
    /**
     * Inflated into this layout on first access, which the first bind triggers because both
     * TextView properties read from it.
     */
    private val root by lazy {
        TicketsFragmentTicketdetailsitemPriceItemBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    init {
        orientation = HORIZONTAL
    }

	fun bind(description: String?, currencyCode: String, value: Double) {
		priceDescription.text = description
		// The amount goes in twice: raw, so 12.5 becomes "12.5", and rounded to two decimals in
		// the default locale, giving "12.50".
		priceValue.text = currencyCode.getFormattedPriceWithCurrencyByLocale(
			value.toString(), String.format(Locale.getDefault(), "%.2f", value)
		)
	}

	fun setTotalStyle() {
		priceDescription.setTypeface(priceDescription.typeface, Typeface.BOLD)
		priceValue.setTypeface(priceValue.typeface, Typeface.BOLD)
	}

}
