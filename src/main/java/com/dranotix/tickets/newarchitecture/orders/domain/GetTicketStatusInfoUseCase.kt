/*
 * Maps one Ticket to at most one TicketStatusInfo by testing conditions in a fixed priority order
 * and returning the first that matches. The order is an installment plan URL, then the
 * third-party/order-status branch, transfer status, posting status, voided flag, assignment,
 * delivery service type, streaming, and finally the countdown/delayed checks; if none match, the
 * result is null. ConfigManager region flags and the event source decide whether listed tickets
 * offer edit and cancel. UserInfoManager supplies the signed-in member, which is compared against
 * assignment recipients. Private helpers parse the delivery date as ISO date-time in UTC and
 * format prices rounded to two decimals.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.webkit.URLUtil
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.assign.toCurrentUser
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket.AssignInfo
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket.DeliveryInfo.DeliveryInfoType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own, so the same instance can be invoked for many tickets; both
 * managers are read fresh on each call.
 */
class GetTicketStatusInfoUseCase(
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager
) {

    /**
     * Each branch returns immediately, so an earlier match hides every later one.
     * useAlternateDependentMessaging only affects the assignment branch.
     */
    operator fun invoke(
        ticket: Ticket,
        source: EventSourceType,
        useAlternateDependentMessaging: Boolean
    ): TicketStatusInfo? {

        // A null or blank installment URL is skipped. Any other value wins over every other
        // status, including voided.
        ticket.installmentPlanManagementUrl.takeUnless { it.isNullOrBlank() }?.let { url ->
            return TicketStatusInfo.Installment(url)
        }

        // The branch is entered for a third-party resale that is neither voided nor fake, or
        // whenever sectionLabel parses as a URL (the ParkWhiz case), even on a voided or fake
        // ticket.
        if ((ticket.thirdPartyResale && !ticket.isVoidedOrder && !ticket.isFakeTicket) || URLUtil.isValidUrl(
                ticket.sectionLabel
            )
        ) {
            // The when covers null, so every order status is handled. Only a null status leaves
            // this block and continues to the transfer checks.
            when (ticket.orderStatus) {
                Ticket.OrderStatus.COMPLETED -> {
                    return when {
                        // Within each status, the cases are tested in this order, so a ticket
                        // matching several types takes the first. An empty or null UPS URL falls
                        // back to the fixed UPS address, and a missing tracking number falls back
                        // to TRACKING_NUMBER_UNAVAILABLE.
                        isUPS(ticket) -> {
                            val thirdPartyUrl = ticket.deliveryInfo.thirdPartyUrl
                                ?.takeIf { it.isNotEmpty() } ?: "http://wwwapps.ups.com/"
                            val trackingNumber = ticket.deliveryInfo.trackingNumberUPS
                                ?.takeIf { it.isNotEmpty() } ?: TRACKING_NUMBER_UNAVAILABLE
                            TicketStatusInfo.ThirdPartyInfo.UPS(thirdPartyUrl, trackingNumber)
                        }

                        isFlashSeats(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.FlashSeats.Completed(
                                appUrl = "https://play.google.com/store/apps/details?id=com.flashseats.v2",
                                visitCenterUrl = "https://help.tickets.example/s/article/resale"
                            )
                        }

                        isParkwhiz(ticket) -> {
                            // If sectionLabel were null, the let would yield null, and invoke
                            // would return that null instead of falling through.
                            ticket.sectionLabel?.let { url ->
                                TicketStatusInfo.ThirdPartyInfo.ParkWiz(url)
                            }
                        }

                        isSuperbowl(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.Superbowl
                        }

                        isMobileTransfer(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Completed(
                                url = "https://help.tickets.example/s/article/resale"
                            )
                        }

                        else -> {
                            TicketStatusInfo.ThirdPartyInfo.Completed(
                                url = ticket.deliveryInfo.thirdPartyUrl
                            )
                        }
                    }
                }

                // CONFIRMED reports in-progress variants; its generic case chooses between ReadyBy
                // and Confirmed based on the delivery date.
                Ticket.OrderStatus.CONFIRMED -> {
                    return when {
                        isUPS(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.UPSInProgress
                        }

                        isFlashSeats(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.FlashSeats.InProgress(
                                appUrl = "https://play.google.com/store/apps/details?id=com.flashseats.v2",
                                visitCenterUrl = "https://help.tickets.example/s/article/resale"
                            )
                        }

                        isParkwhiz(ticket) -> {
                            ticket.sectionLabel?.let { url ->
                                TicketStatusInfo.ThirdPartyInfo.ParkWiz(url)
                            }
                        }

                        isSuperbowl(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.InProgressSuperbowl
                        }

                        isMobileTransfer(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.MobileTransfer.InProgress(
                                url = "https://help.tickets.example/s/article/resale"
                            )
                        }

                        else -> {
                            // Month and day both come from this one parse. So hasDeliveryDate is
                            // true exactly when deliveryInfo.date parses as an ISO date-time.
                            val deliveryDate = getDeliveryDate(ticket.deliveryInfo.date)
                            val deliveryMonth = getDeliveryMonthFromDate(deliveryDate)
                            val deliveryDay = getDeliveryDayFromDate(deliveryDate)

                            val hasDeliveryDate = !deliveryMonth.isNullOrEmpty() &&
                                    !deliveryDay.isNullOrEmpty()

                            // ReadyBy needs a parseable delivery date and an event not yet within
                            // 72 hours. Otherwise, including when the event date is missing, the
                            // ticket is Confirmed. For example, an event 100 hours away gives 100
                            // > 72, so the ticket is not in progress and gets ReadyBy.
                            if (!isTicketInProgress(ticket) && hasDeliveryDate) {
                                TicketStatusInfo.ThirdPartyInfo.ReadyBy(
                                    quantity = ticket.thirdPartySeatQty,
                                    date = ticket.deliveryInfo.date
                                )
                            } else {
                                TicketStatusInfo.ThirdPartyInfo.Confirmed(
                                    url = ticket.deliveryInfo.thirdPartyUrl
                                )
                            }
                        }
                    }
                }

                // NOTIFICATION has no ParkWhiz or Superbowl case, so those tickets get the generic
                // NotificationTicket.
                Ticket.OrderStatus.NOTIFICATION -> {
                    return when {
                        isUPS(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.UPSDelayed(
                                url = "https://help.tickets.example/s/article/How-do-I-contact-Customer-Service?language=en_US"
                            )
                        }

                        isFlashSeats(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.FlashSeats.Notification(
                                url = "https://help.tickets.example/s/article/How-do-I-contact-Customer-Service?language=en_US"
                            )
                        }

                        isMobileTransfer(ticket) -> {
                            TicketStatusInfo.ThirdPartyInfo.MobileTransfer.Notification(
                                url = "https://help.tickets.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"
                            )
                        }

                        else -> {
                            TicketStatusInfo.ThirdPartyInfo.NotificationTicket(
                                url = TICKET_NOTIFICATION_CONTACT_US_URL
                            )
                        }
                    }
                }

                // FAILED maps to UPSFailed for every delivery type, not only UPS.
                Ticket.OrderStatus.FAILED -> {
                    return TicketStatusInfo.ThirdPartyInfo.UPSFailed
                }

                Ticket.OrderStatus.REFUNDED -> {
                    return TicketStatusInfo.ThirdPartyInfo.Refunded
                }

                null -> {
                    /**
                     * just fall through to retrieve delivery status info
                     */
                }
            }
        }

        // Reached only when the ticket skipped the third-party branch or had a null order status.
        // Complete and pending transfers end the lookup, and all other values fall through.
        when (ticket.transferStatus) {
            Ticket.TransferStatus.COMPLETE -> {
                val name = CommonUtils.getNameString(
                    ticket.recipient.firstName,
                    ticket.recipient.lastName
                )
                // An empty combined recipient name selects the variant without a name.
                return if (name.isNotEmpty()) {
                    TicketStatusInfo.TransferAcceptedTo(name = name)
                } else {
                    TicketStatusInfo.TransferAccepted
                }
            }

            Ticket.TransferStatus.PENDING -> {
                val name = CommonUtils.getNameString(
                    ticket.recipient.firstName,
                    ticket.recipient.lastName
                )
                return if (name.isNotEmpty()) {
                    // Pending variants carry the ticket id; accepted ones do not.
                    TicketStatusInfo.TransferPendingTo(name = name, ticketId = ticket.id)
                } else {
                    TicketStatusInfo.TransferPending(ticketId = ticket.id)
                }
            }

            Ticket.TransferStatus.AVAILABLE,
            Ticket.TransferStatus.INELIGIBLE,
            Ticket.TransferStatus.NOT_AVAILABLE,
            null -> {
                /**
                 * just fall through to retrieve delivery status info
                 */
            }
        }


        // SOLD reports the buyer's price, while the listed states report the seller's ticket
        // price. An empty price string selects the variant without a price.
        when (ticket.postingStatus) {
            Ticket.PostingStatus.SOLD -> {
                val priceWithCurrency = makePriceWithCurrency(ticket.postingInfo.buyerPrice)
                return if (priceWithCurrency.isNotEmpty()) {
                    TicketStatusInfo.SoldFor(price = priceWithCurrency)
                } else {
                    TicketStatusInfo.Sold
                }
            }

            Ticket.PostingStatus.POSTED, Ticket.PostingStatus.PENDING_POSTED -> {
                val listedAtPriceWithCurrency =
                    makePriceWithCurrency(ticket.postingInfo.ticketPrice)
                // Drives shouldShowEdit. It is false for UK, New Zealand, Australia, MICROFLEX or
                // SPORTXR sources, and for US/Canada unless the source is ARCHTICS. Example: US
                // with ARCHTICS gives true, while US with MICROFLEX gives false.
                val showResellComingSoon = !(configManager.isUKEnvironment || configManager.isNewZealand ||
                        configManager.isAustralia || source == EventSourceType.MICROFLEX ||
                        source == EventSourceType.SPORTXR || ((configManager.isUS || configManager.isCanada) && source != EventSourceType.ARCHTICS))
                // Drives shouldShowCancel. It is false for UK, New Zealand, Australia, MICROFLEX
                // or SPORTXR, and for ARCHTICS outside the US and Canada. Example: US with
                // ARCHTICS gives true, while ARCHTICS in a region that is none of these gives
                // false.
                val showMarketAvailable = !(configManager.isUKEnvironment || configManager.isNewZealand ||
                        configManager.isAustralia || source == EventSourceType.MICROFLEX ||
                        source == EventSourceType.SPORTXR || (!configManager.isUS && !configManager.isCanada && source == EventSourceType.ARCHTICS))
                return if (listedAtPriceWithCurrency.isNotEmpty()) {
                    TicketStatusInfo.ListedAt(
                        price = listedAtPriceWithCurrency, ticketId = ticket.id,
                        shouldShowEdit = showResellComingSoon,
                        shouldShowCancel = showMarketAvailable
                    )
                } else {
                    TicketStatusInfo.Listed(
                        ticketId = ticket.id,
                        shouldShowEdit = showResellComingSoon,
                        shouldShowCancel = showMarketAvailable
                    )
                }
            }

            Ticket.PostingStatus.NOT_AVAILABLE,
            Ticket.PostingStatus.AVAILABLE,
            Ticket.PostingStatus.PENDING_SOLD,
            Ticket.PostingStatus.CANCELLED,
            Ticket.PostingStatus.PENDING_CANCELLED,
            null -> {
                /**
                 * just fall through to retrieve delivery status info
                 */
            }
        }


        // Tested after transfer and posting, so a voided ticket that is transferred or sold still
        // reports those statuses.
        if (ticket.isVoidedOrder) {
            return TicketStatusInfo.Voided
        }

        // A present assignment always produces a status here, ahead of the delivery service type.
        ticket.assignInfo?.let { assignInfo ->
            val deliveryStatus = mapAssignToStatus(assignInfo, useAlternateDependentMessaging)
            return deliveryStatus
        }

        // The four concrete service types end the lookup. UNKNOWN, NONE and null continue to the
        // streaming and delay checks.
        when (ticket.deliveryInfo.serviceType) {
            Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD -> {
                return TicketStatusInfo.Digital.CreditCard
            }

            Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME -> {
                return TicketStatusInfo.Digital.PrintAtHome
            }

            Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL -> {
                return TicketStatusInfo.Digital.SentByMail
            }

            Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE -> {
                return TicketStatusInfo.Digital.BoxOffice
            }

            Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN,
            Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE,
            null -> {
                /**
                 * just fall through to retrieve delivery status info
                 */
            }
        }

        // Streaming is reported only when the event is flagged as streaming and a stream URL is
        // present.
        if (ticket.isStreamingEvent && ticket.deliveryInfo.streamUrl.isNotEmpty()) {
            return TicketStatusInfo.Streaming(url = ticket.deliveryInfo.streamUrl)
        }

        // A countdown takes priority over the delayed flag. The delivery date is reformatted with
        // the default locale for display.
        if (shouldShowCountDownTimer(ticket = ticket)) {
            return TicketStatusInfo.Delayed(date = DateUtil.formatDateTimeForDelayedTicket(
                "MMM dd, yyyy hh:mm a", ticket.deliveryInfo.date,
                Locale.getDefault()
            ))
        } else if (ticket.isInDelayedStatus) {
            // Only a missing or unspecified service type is reported as delayed
            if (ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.NONE &&
                ticket.deliveryInfo.serviceType != Ticket.DeliveryInfo.DeliveryInfoServiceType.UNKNOWN
            ) {
                // The when above already returned for the four concrete service types, so this
                // line is reached only when serviceType is null.
                return null
            }
            // THIRD_PARTY delivery gets its own message; every other delivery type is reported as
            // Delayed.
            return if (ticket.deliveryInfo.type == DeliveryInfoType.THIRD_PARTY) {
                TicketStatusInfo.ThirdPartyInfo.ThirdParty
            } else {
                TicketStatusInfo.ThirdPartyInfo.Delayed
            }
        }

        // Null means no status applies; callers receive no TicketStatusInfo for the ticket.
        return null
    }

    /**
     * A recipient is treated as the current user when the assignment type is SELF or the
     * recipient's email or phone equals the member's. The dependent flag then picks the dependent
     * variant. Other recipients get a named or unnamed sent status, and only the named one carries
     * whether the assignment is still pending.
     */
    fun mapAssignToStatus(
        assignInfo: AssignInfo,
        useAlternateDependentMessaging: Boolean
    ): TicketStatusInfo {
        val fullName = CommonUtils.getNameString(
            assignInfo.recipient.firstName,
            assignInfo.recipient.lastName
        )
        // The member is read from UserInfoManager on every call, so the comparison follows whoever
        // is currently signed in.
        val currentUser = userInfoManager.tmMemberInfo.toCurrentUser()
        val showAs = if (assignInfo.assignType == AssignInfo.AssignType.SELF ||
            assignInfo.recipient.email == currentUser.email || assignInfo.recipient.phone == currentUser.phone
        ) {
            if (assignInfo.isDependent)
                TicketStatusInfo.AssignSelfDependent(
                    isSender = assignInfo.isSender,
                    useAlternateDependentMessaging = useAlternateDependentMessaging
                )
            else
                TicketStatusInfo.AssignSelf(isSender = assignInfo.isSender)
        } else {
            if (fullName.isNotEmpty()) {
                TicketStatusInfo.AssignSentTo(
                    isSender = assignInfo.isSender,
                    name = fullName,
                    isPending = assignInfo.status == AssignInfo.Status.PENDING
                )
            } else {
                TicketStatusInfo.AssignSent(isSender = assignInfo.isSender)
            }
        }

        return showAs
    }

    /**
     * An empty amount yields an empty string, which invoke uses to choose the price-less status.
     * Both the raw and the rounded amount are passed to the formatter.
     */
    private fun makePriceWithCurrency(price: Ticket.Price): String {
        return if (price.amount.isNotEmpty()) {
            val roundedAmount = roundValueToTwoDecimals(price.amount)
            getFormattedPriceWithCurrencyByLocale(price.currency, price.amount, roundedAmount)
        } else {
            ""
        }
    }

    private fun roundValueToTwoDecimals(value: String): String {
        val roundedValue = BigDecimal.valueOf(value.toDouble())
            .setScale(2, BigDecimal.ROUND_HALF_EVEN)
        return roundedValue.toString()
    }

    fun shouldShowCountDownTimer(
        ticket: Ticket
    ): Boolean {
        // Requires both a delivery date string and a strictly positive duration until delivery.
        return ticket.deliveryInfo.date.isNotEmpty() && ticket.deliveryInfo.durationToDeliveryDate > 0
    }

    private fun isTicketInProgress(
        ticket: Ticket
    ): Boolean {
        val eventDate = ticket.eventDate?.toInstant()?.toEpochMilli()
        val currentTimeInMilli = Instant.now().toEpochMilli()
        // The delta is eventDate minus now in milliseconds. It is negative for past events, and it
        // is 0 when there is no event date, though that case returns false below.
        val deltaInMilli = currentTimeInMilli.let {
            eventDate?.minus(it)
        } ?: 0L
        // toHours truncates toward zero, so 72 hours 59 minutes counts as 72 and is still within
        // the window.
        val timeDifferenceInHour = TimeUnit.MILLISECONDS.toHours(deltaInMilli)
        val threeDaysInHours = 72
        // Past events give a negative difference, so they also count as in progress.
        val isEventOnThreeDaysAway =
            timeDifferenceInHour <= threeDaysInHours
        return ticket.deliveryInfo.date.isNotEmpty() && eventDate != null && isEventOnThreeDaysAway
    }

    private fun isUPS(ticket: Ticket): Boolean {
        // The TmxConstants force flag makes every third-party ticket take the UPS path, whatever
        // its delivery type.
        return TmxConstants.sForceUps || ticket.deliveryInfo.type == DeliveryInfoType.UPS
    }

    private fun isFlashSeats(ticket: Ticket): Boolean {
        return TmxConstants.sForceFlashSeats ||
                ticket.deliveryInfo.type == DeliveryInfoType.FLASH_SEAT
    }

    private fun isMobileTransfer(ticket: Ticket): Boolean {
        return ticket.deliveryInfo.type == DeliveryInfoType.MOBILE_TRANSFER
    }

    private fun isParkwhiz(ticket: Ticket): Boolean {
        // ParkWhiz is recognized only by sectionLabel being a valid URL; the delivery type is not
        // checked.
        return URLUtil.isValidUrl(ticket.sectionLabel)
    }

    private fun isSuperbowl(ticket: Ticket): Boolean {
        return ticket.deliveryInfo.type == DeliveryInfoType.SUPERBOWL
    }

    /**
     * The "d" pattern has no padding, so the fifth day of the month becomes "5". A null date gives
     * null.
     */
    private fun getDeliveryDayFromDate(date: ZonedDateTime?): String? {
        return date?.let { DAY_OF_MONTH_FORMAT.format(it) }
    }

    /**
     * Formats the month name of the given date in upper case, ie: "JUN"
     *
     * @param date Date to format
     * @return Formatted month name, ie: "JUN"; null if the given date is null
     */
    private fun getDeliveryMonthFromDate(date: ZonedDateTime?): String? {
        return date?.let { MONTH_FORMAT.format(it).uppercase(Locale.getDefault()) }
    }

    /**
     * A null input and text that fails to parse both give null rather than throwing.
     */
    private fun getDeliveryDate(deliveryDate: String?): ZonedDateTime? {
        return try {
            deliveryDate?.let { ZonedDateTime.parse(deliveryDate, ORIGINAL_FORMAT) }
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * Constants and formatters here are shared by all instances and are visible only inside this
     * class.
     */
    private companion object {
        @Deprecated("should utilize sealed class and value object to differentiate status info")
        const val TICKET_NOTIFICATION_CONTACT_US_URL =
            "http://www.tickets.example/h/customer-service.html?link=help_nav_4_contact"

        /**
         * Used as the UPS tracking number when the ticket has none.
         */
        @Deprecated("should utilize sealed class and value object to differentiate status info")
        const val TRACKING_NUMBER_UNAVAILABLE = "<unknown>"

        /**
         * These getters build a new formatter on each access, so Locale.getDefault() is read at
         * the time of use and picks up locale changes.
         */
        val DAY_OF_MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d", Locale.getDefault())
        val MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())
        /**
         * ISO_DATE_TIME with UTC as the formatter's zone; getDeliveryDate uses it to parse
         * deliveryInfo.date.
         */
        val ORIGINAL_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC"))
    }
}
