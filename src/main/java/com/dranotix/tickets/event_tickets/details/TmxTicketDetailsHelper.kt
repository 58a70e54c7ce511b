/*
 * Builds the ordered rows for a ticket's details screen from one EventTicket. Each row is a title
 * and value pair. getTicketData is the only public entry point: inside buildList it calls one add
 * step per section in a fixed order, and that order becomes the display order. Each step appends
 * zero or more pairs, and it appends none when its source fields are empty. The second element of
 * a pair may be a String, a list of BreakdownPrice, a TicketDetailsHostUSCAWithGA or a
 * TermsAndConditions, so whatever renders the list must check the value's type. DataClient
 * supplies the order and account numbers and can be passed in place of the default.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.util.text.cleanText
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import com.dranotix.tickets.util.DateUtil

import java.time.format.DateTimeParseException

/**
 * Keeps no state of its own; every step writes only into the list it is given.
 */
internal object TmxTicketDetailsHelper {

    private fun addDisclaimer(
        data: MutableList<Pair<Any, Any>>,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // A disclaimer is considered only for third-party resale tickets that are reserved seating
        // and whose order status is CONFIRMED, compared ignoring case.
        if (ticketDetails.mThirdPartyResale && !ticketDetails.mGeneralAdmission && ticketDetails.mOrderStatus.equals(
                "CONFIRMED",
                true
            )
        ) {
            val disclaimer = when {
                // A true seat range shows the seats as "from - thru", so seats 5 through 8 read "5
                // - 8". A quantity of exactly 1 picks the single-ticket text; any other quantity,
                // including 0, picks the plural text with the quantity filled in.
                ticketDetails.seatType == TmxEventTicketsResponseBody.EventTicket.SeatType.Range && ticketDetails.mThirdPartySeatFrom != ticketDetails.mThirdPartySeatThru -> {
                    if (ticketDetails.mThirdPartySeatQty == 1) {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_one_ticket,
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel,
                            "${ticketDetails.mThirdPartySeatFrom} - ${ticketDetails.mThirdPartySeatThru}"
                        )
                    } else {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets,
                            ticketDetails.mThirdPartySeatQty.toString(),
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel,
                            "${ticketDetails.mThirdPartySeatFrom} - ${ticketDetails.mThirdPartySeatThru}"
                        )
                    }
                }
                // This branch is reached only when the seats are not a range with distinct ends. A
                // missing seat label selects the no-seat texts. When a seat label is present, no
                // disclaimer is added.
                ticketDetails.mSeatLabel.isNullOrEmpty() -> {
                    if (ticketDetails.mThirdPartySeatQty == 1) {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_one_ticket_no_seat,
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel
                        )
                    } else {
                        context.getString(
                            R.string.tickets_ticket_details_page_disclaimer_description_two_or_more_tickets_no_seat,
                            ticketDetails.mThirdPartySeatQty.toString(),
                            ticketDetails.mSectionLabel,
                            ticketDetails.mRowLabel
                        )
                    }
                }
                else -> null
            }
            // The row is added only if a branch produced text, and it goes under the disclaimer
            // heading.
            disclaimer?.let {
                data.add(
                    Pair(
                        context.getString(R.string.tickets_ticket_details_page_disclaimer),
                        it
                    )
                )
            }
        }
    }

    private fun addEventNameAndDateTime(
        data: MutableList<Pair<Any, Any>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Falls back to the default event title when the name is null or empty. The date-time
        // description is added as it is.
        data.add(
            Pair(
                ticketDetails.mEventName.takeIf { !it.isNullOrEmpty() }
                    ?: context.getString(R.string.title_event_default),
                ticketDetails.mEventDateTimeDescription
            )
        )
    }

    private fun addEntryInfo(
        data: MutableList<Pair<Any, Any>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        val entryGate = ticketDetails.entryGate
        // The entry row is skipped entirely when the gate text is empty.
        if (entryGate.isNotEmpty()) {
            data.add(Pair(context.getString(R.string.tickets_entry_info), entryGate))
        }
    }

    private fun addTicketInfo(
        data: MutableList<Pair<Any, Any>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // The first non-empty source wins: VIP text, then host ticket lines joined with CRLF, then
        // ticket description, then event description. For example, empty vipText with a HOST
        // source and lines ["A","B"] gives "A\r\nB".
        val ticketInfo = ticketDetails.vipText.takeIf { !it.isNullOrEmpty() }
            ?: (if (ticketDetails.source == EventSource.HOST && ticketDetails.ticketLines?.isNotEmpty() == true) {
                ticketDetails.ticketLines?.joinToString("\r\n")
            } else {
                null
            })
            ?: ticketDetails.ticketDescription.takeIf { !it.isNullOrEmpty() }
            ?: ticketDetails.mEventDescription.takeIf { !it.isNullOrEmpty() }

        // The joined ticket lines can produce an empty string, and the elvis chain does not skip
        // an empty string, so this check drops such a result instead of adding an empty row.
        ticketInfo?.takeIf { it.isNotEmpty() }?.let {
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_info),
                    it
                )
            )
        }
    }

    private fun addBarcodeNumber(
        data: MutableList<Pair<Any, Any>>,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        val barcode = ticketDetails.let {
            // The barcode appears only when there is no delivery date or the countdown has reached
            // zero or less, and the delivery type is not CREDITCARD, compared ignoring case. A
            // delivery date with durationToDeliveryDate of 3 hides it.
            if ((it.delivery?.deliveryDate.isNullOrEmpty() || it.durationToDeliveryDate <= 0)
                && !it.mDeliveryServiceType.equals("CREDITCARD", true)
            ) {
                it.displayBarcode
            } else {
                null
            }
        }
        if (!barcode.isNullOrEmpty()) {
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_barcode_number),
                    barcode
                )
            )
        }
    }

    private fun addVenueNameAndDetails(
        data: MutableList<Pair<Any, Any>>,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket,
        userInfoFetcher: DataClient
    ) {
        // When both the cleaned name and the details are present, the venue name itself becomes
        // the title and the details the value. A name alone goes under the generic venue title.
        // Without a name no venue row is added, even if details exist.
        val name = ticketDetails.mVenue?.cleanText()
        val details = ticketDetails.mVenueDetails?.cleanText()
        if (!name.isNullOrEmpty() && !details.isNullOrEmpty()) {
            data.add(Pair(name, details))
        } else if (!name.isNullOrEmpty()) {
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_venue_name),
                    name
                )
            )
        }
        // Every source and null are listed explicitly, so a new EventSource value must be assigned
        // a branch here.
        when (ticketDetails.source) {
            EventSource.HOST, EventSource.MICROFLEX -> {
                // HOST and MICROFLEX tickets show the order number from DataClient after its
                // prefix has been stripped. The row is skipped when that number is null or empty.
                val orderId: String? = userInfoFetcher.filterOrderId(ticketDetails)
                if (!orderId.isNullOrEmpty()) {
                    data.add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_order_number),
                            orderId
                        )
                    )
                }
            }
            EventSource.ARCHTICS -> {
                // ARCHTICS tickets show the signed-in member's account number instead of an order
                // number.
                val archticsAccountId: String? = userInfoFetcher.getArchticsAccountId()
                if (!archticsAccountId.isNullOrEmpty()) {
                    data.add(
                        Pair(
                            context.getString(R.string.tickets_ticket_details_page_account_number),
                            archticsAccountId
                        )
                    )
                }
            }
            EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT,
            EventSource.THIRD_PARTY_PRIMARY, null -> Unit
        }
    }

    private fun addTicketType(
        data: MutableList<Pair<Any, Any>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // An explicit type description takes priority; otherwise the ticket type enum is turned
        // into text through the app resources.
        val ticketType = ticketDetails.mTicketTypeDescription
            .takeIf { !it.isNullOrEmpty() }
            ?: ticketDetails.mTicketType?.toText(context.resources)

        ticketType?.takeIf { it.isNotEmpty() }?.let {
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_type),
                    it
                )
            )
        }
    }

    private fun addTicketPrice(
        data: MutableList<Pair<Any, Any>>, context: Context, ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        val priceBreakdownList = ticketDetails.ticketPriceBreakdown
        // With a breakdown, a synthetic total row comes first, followed by the individual items.
        // Amounts of 50.0 and 7.5 give a total of 57.5, then the two original rows. The value is a
        // list, not a String.
        if (!priceBreakdownList.isNullOrEmpty()) {
            val totalAmount = priceBreakdownList.sumByDouble { it.amount }
            val totalCurrency: String =
                getCurrencyFromPriceBreakdown(priceBreakdownList)
            val totalBreakdown = TmxEventTicketsResponseBody.BreakdownPrice(
                totalCurrency, totalAmount,
                context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                null
            )
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    listOf(totalBreakdown).plus(priceBreakdownList)
                )
            )
        } else if (ticketDetails.ticketPrice > 0) {
            val ticketPrice = ticketDetails.ticketPrice.toString()
            data.add(
                Pair(
                    context.getString(R.string.tickets_ticket_details_page_ticket_price),
                    getFormattedPriceWithCurrencyByLocale(
                        ticketDetails.mCurrency, ticketPrice, ticketPrice
                    )
                )
            )
        }

        // Each price code becomes its own row with an empty value. These rows are added whether or
        // not a price row was.
        val priceCodes = ticketDetails.priceCodes
        if (priceCodes != null) {
            for (priceCode in priceCodes) {
                data.add(Pair(priceCode, ""))
            }
        }
    }

    /**
     * The general admission row has an empty title and a structured value, and its renderer
     * handles it differently. The returned Boolean is add's result, which the caller ignores.
     */
    private fun addGAHostUSCASeatLocation(data: MutableList<Pair<Any, Any>>, ticketSectionLabel: String): Boolean {
        val ga = (TicketDetailsHostUSCAWithGA(ticketSectionLabel))
        return data.add(Pair("", ga))
    }

    private fun addDefaultSeatLocation(
        data: MutableList<Pair<Any, Any>>,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Bundles the ticket's display labels with localized fallback labels.
        // SeatSupressionManager then uses them to decide what the section, row and seat parts
        // show.
        val seatSuppressionDetails = object : SeatSupressionLabels {

            override val displaySeatLabel: String = ticketDetails.seatInfoLabel.orEmpty()

            override val displayRowLabel: String = ticketDetails.mRowLabel.getDisplayTextForLabel()

            override val displaySectionLabel: String = ticketDetails.mSectionLabel.getDisplayTextForLabel()

            override val defaultSeatLabel: String = context.getString(R.string.tickets_seat_label)

            override val defaultRowLabel: String = context.getString(R.string.tickets_row_label)

            override val generalAdmission: String = context.getString(R.string.tickets_general_admission_label)

            override val defaultSectionLabel: String = context.getString(R.string.tickets_section_label)
        }

        val seatInfo = SeatSupressionManager(configManager, ticketDetails, seatSuppressionDetails).invoke()
        val ticketSeatInfoLabel = StringBuilder()

        // When the manager asks for the general admission banner, the label is prefixed with the
        // admission text and a trailing space.
        if (seatInfo.specialCase.showGASideBanner) {
            ticketSeatInfoLabel.append("${context.getString(R.string.tickets_general_admission_label)} ")
        }

        seatInfo.let {
            // Each part is "title value", such as "Sec 101", and the extension joins the three
            // parts into a single line.
            ticketSeatInfoLabel.append(
                arrayOf(
                    getFormattedSeatItem(it.section.title, it.section.value),
                    getFormattedSeatItem(it.row.title, it.row.value),
                    getFormattedSeatItem(it.seat.title, it.seat.value)
                ).getFormattedSeatInfoLabel()
            )
        }

        data.add(
            Pair(
                context.getString(R.string.tickets_ticket_details_page_seat_location),
                ticketSeatInfoLabel.toString()
            )
        )
    }

    /**
     * Always joins with a single space, so an empty title still leaves a leading space: ("", "12")
     * gives " 12".
     */
    private fun getFormattedSeatItem(title: String?, value: String?): String = listOfNotNull(title, value).joinToString(" ")

    /**
     * The default DataClient reads live user data. Pass another instance to control the order and
     * account values.
     */
    fun getTicketData(
        configManager: ConfigManager,
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket,
        userInfoFetcher: DataClient = DataClient()
    ): List<Pair<Any, Any>> {
        // buildList returns a read-only list whose row order follows these calls, beginning with
        // seat location.
        return buildList<Pair<Any, Any>> {
            addSeatLocation(
                ticketDetails.mSectionLabel,
                context,
                configManager,
                ticketDetails
            )
            addDisclaimer(this, context, ticketDetails)
            addEventNameAndDateTime(this, context, ticketDetails)
            addEntryInfo(this, context, ticketDetails)
            addTicketInfo(this, context, ticketDetails)
            addBarcodeNumber(this, context, ticketDetails)
            addVenueNameAndDetails(this, context, ticketDetails, userInfoFetcher)
            addTicketType(this, context, ticketDetails)
            addTicketAttributes(context, ticketDetails)
            addPurchaseDate(context, ticketDetails)
            addTicketPrice(this, context, ticketDetails)
            addTermsAndConditions(context, ticketDetails)
        }
    }

    private fun MutableList<Pair<Any, Any>>.addTicketAttributes(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // An attribute is shown only when both its resolved label text and its value are
        // non-empty.
        ticketDetails.mSeatAttributes?.forEach {
            val attributeTitle = it.label?.toText(context.resources)
            val attributeDescription = it.value
            if (!attributeTitle.isNullOrEmpty() && !attributeDescription.isNullOrEmpty()) {
                add(Pair(attributeTitle, attributeDescription))
            }
        }
    }

    private fun MutableList<Pair<Any, Any>>.addPurchaseDate(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // A DateTimeParseException drops only the purchase date row. Any other exception
        // propagates to the caller of getTicketData.
        try {
            if (!ticketDetails.mPurchaseDate.isNullOrEmpty()) {
                add(
                    Pair(
                        context.getString(R.string.tickets_purchase_date_label),
                        DateUtil.getFormattedPurchaseDate(context, ticketDetails, false)
                    )
                )
            }
        } catch (e: DateTimeParseException) {
            // An unparseable purchase date is left out
        }
    }

    private fun MutableList<Pair<Any, Any>>.addSeatLocation(
        ticketSectionLabel: String?,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // This check reads ConfigManager.instance, not the configManager parameter, which is used
        // only on the default path. The !! below cannot fail because the label is confirmed
        // non-null here.
        if (ticketDetails.mGeneralAdmission && ticketDetails.isTicketHostUSCA(ConfigManager.instance)
            && ticketSectionLabel.isNullOrEmpty().not()
        ) {
            addGAHostUSCASeatLocation(this, ticketSectionLabel!!)
        } else {
            addDefaultSeatLocation(this, context, configManager, ticketDetails)
        }
    }

    private fun MutableList<Pair<Any, Any>>.addTermsAndConditions(
        context: Context,
        ticketDetails: TmxEventTicketsResponseBody.EventTicket
    ) {
        // Terms are wrapped in TermsAndConditions so the renderer can tell them apart from plain
        // string values.
        ticketDetails.mTerms.takeIf { it.isNullOrEmpty().not() }?.let {
            val name = context.getString(R.string.tickets_ticket_details_page_terms_and_conditions)
            add(Pair(name, TermsAndConditions(it)))
        }
    }

    class DataClient {
        /**
         * Removes every occurrence of "cop-order-", so "cop-order-123" becomes "123". A null order
         * id stays null.
         */
        fun filterOrderId(ticketDetails: TmxEventTicketsResponseBody.EventTicket): String? = ticketDetails.mOrderId?.replace(
            "cop-order-",
            ""
        )

        /**
         * Looks up the account id for the current member through the UserInfoManager singleton.
         */
        fun getArchticsAccountId(): String? =
            UserInfoManager.getArchticsAccountId(UserInfoManager.instance.memberId)
    }

    /**
     * Marks a row's value as terms text, not as an ordinary string.
     */
    data class TermsAndConditions(val termsAndConditions: String?)
}
