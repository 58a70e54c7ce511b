/*
 * Checks small tickets SDK helpers on the plain JVM, with no Android runner. The base URL is read
 * from a JVM property on each access. Dates are converted between UTC and an event's zone.
 * EventsManager is shown to drop a listener response that arrives after its coroutine was
 * cancelled. Tests that touch global state, the base URL property, restore it in finally so that
 * TicketsRig's own setting survives for other tests.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.locale.WebLocaleType
import com.dranotix.tickets.util.locale.getWebLocale
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Small rules of the tickets SDK's core helpers. */
class TicketsCoreRulesTest {

    @Test
    fun theTicketsApiUrlComesFromOneSettingWithAPlaceholderDefault() {
        // The property is JVM-wide and TicketsRig sets it for other tests, hence the save and
        // restore.
        val saved = System.getProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
        try {
            System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
            assertEquals("https://api.tickets.example", TmxGlobalConstants.TMX_BASE_URL)
            System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
            assertEquals("http://127.0.0.1:9", TmxGlobalConstants.TMX_BASE_URL)
            assertEquals("http://127.0.0.1:9/am/", TmxGlobalConstants.HOST_AM_TICKETMASTER)
        } finally {
            if (saved == null) System.clearProperty(TmxGlobalConstants.BASE_URL_PROPERTY)
            else System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, saved)
        }
    }

    @Test
    fun anArchticsAccountIdIsTheMemberIdBeforeTheDot() {
        // "12345.2" gives "12345", a value with no dot is kept whole, and an empty value gives
        // null.
        assertEquals("12345", UserInfoManager.getArchticsAccountId("12345.2"))
        assertEquals("12345", UserInfoManager.getArchticsAccountId("12345"))
        assertNull(UserInfoManager.getArchticsAccountId(""))
    }

    @Test
    fun theWebLocaleIsTheMarketOfTheLocaleString() {
        // Both "-" and "_" separators work, with either letter case in the market part.
        assertEquals(WebLocaleType.AU, "en-au".getWebLocale())
        assertEquals(WebLocaleType.UK, "en_GB".getWebLocale())
        assertEquals(WebLocaleType.NONE, "xx".getWebLocale())
        assertEquals(WebLocaleType.NONE, (null as String?).getWebLocale())
    }

    @Test
    fun anEventStartsAtItsUtcTimeInItsTimeZone() {
        val date = TmxEventListResponseBody.EventDate().apply {
            mDateTimeUtc = "2031-03-14T08:30:00Z"
            mTimeZone = "Australia/Melbourne"
        }
        val start = DateUtil.getEventStartDate(date)!!
        // 08:30 UTC on 14 March 2031 is 19:30 in Melbourne, which is on daylight time, UTC+11, at
        // that date.
        assertEquals(19, start.hour)
        assertEquals("Australia/Melbourne", start.zone.id)
        // A missing date gives Long.MAX_VALUE. In the next check, 08:30 UTC falls on 14 March in
        // every zone from UTC−8 to UTC+14, which keeps the device-zone result stable.
        assertEquals(Long.MAX_VALUE, DateUtil.getMillisToEventStart(null))
        // The delayed-ticket text is in the device's time zone.
        assertEquals("14/03/2031", DateUtil.formatDateTimeForDelayedTicket("dd/MM/yyyy", "2031-03-14T08:30:00Z", Locale.UK))
        // A null time formats to an empty string rather than throwing.
        assertEquals("", DateUtil.formatDateTimeForDelayedTicket("dd/MM/yyyy", null, Locale.UK))
    }

    @Test
    fun eventsThatArriveAfterTheCallerLeftAreDroppedQuietly() = runBlocking {
        var listener: TmxNetworkRequestListener? = null
        val errors = mutableListOf<Throwable>()
        // The handler collects any error the launched coroutine raises, so an empty list means
        // none reached it.
        val job = launch(CoroutineExceptionHandler { _, e -> errors += e }) {
            // The stub only keeps the listener and never answers, so getEvents stays suspended
            // until the test responds.
            EventsManager(object : TmxEventListRepo {
                override fun getEventList(l: TmxNetworkRequestListener) { listener = l }
            }).getEvents()
        }
        // yield lets the launched coroutine run as far as its suspension, which is where listener
        // gets set.
        yield()
        job.cancel()
        // The response arrives only after cancellation, which is the late-arrival case under test.
        listener!!.onResponse("{}")
        assertEquals(emptyList<Throwable>(), errors)
    }
}
