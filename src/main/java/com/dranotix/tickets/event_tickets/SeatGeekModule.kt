/*
 * Builds a card module that offers to sell tickets through SeatGeek, with a banner image as its
 * header and one button. When the device is connected, tapping the button builds the sell URL from
 * the optional event id. It then opens that URL in a web view, or through CookieResolver with the
 * cookie host, cookie name and event source when cookie data was supplied.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TmxWebUriHelper

class SeatGeekModule(
	private val context: Context,
	private val eventId: String?,
	private val cookieData: CookieData? = null,
	private val eventSource: EventSource?
) {
	data class CookieData(
		val host: String,
		val cookieName: String
	)

	fun build(): ModuleBase {
		return ModuleBase(context).apply {
			val image = ImageView(context).apply {
				layoutParams = ConstraintLayout.LayoutParams(
					ConstraintLayout.LayoutParams.MATCH_PARENT,
					ConstraintLayout.LayoutParams.WRAP_CONTENT
				)
				scaleType = ImageView.ScaleType.CENTER_CROP
				setImageResource(R.drawable.seatgeek)
			}
			setHeader(image)
			setLeftButtonText(context.getString(R.string.tickets_sell_with_seatgeek))
			setLeftClickListener { onSellClick() }
		}
	}

	private fun makeUrl(): String {
		val builder = StringBuilder(SELL_URL)
		// A null or blank id adds no query, so the bare SELL_URL is used, while id "123" gives
		// SELL_URL?event=123.
		eventId?.takeIf { it.isNotBlank() }?.let { builder.append("?event=$it") }
		return builder.toString()
	}

	private fun onSellClick() {
		if (TmxNetworkUtil.isDeviceConnected()) openWeb(makeUrl())()
	}

	/**
	 * Returns a lambda instead of opening at once, and onSellClick runs it right away with the
	 * trailing ().
	 */
	private fun openWeb(url: String) = when (cookieData) {
		null -> { { startWebView(url) } }
		else -> { {
			CookieResolver().openWebWithCookie(
				context, cookieData.host, url, cookieData.cookieName, eventSource
			)
		} }
	}

	private fun startWebView(url: String) {
		context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
	}

	companion object {
		private const val SELL_URL = "https://seatgeek.com/sell"
	}
}
