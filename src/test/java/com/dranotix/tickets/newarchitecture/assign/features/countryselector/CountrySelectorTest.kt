/*
 * Checks the country-code use cases taken from the SDK's Koin graph: the option list, the pick for
 * a device region code, and splitting a stored number into a country and a local part. setUp loads
 * the modules before each test, get resolves a use case by its type, and each use case is called
 * as a function. An option's id and code are both string resources.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The phone field's country code: from the device's region, or read off a stored number. */
@RunWith(AndroidJUnit4::class)
class CountrySelectorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() = TicketsSdkKoinContext.loadModules(context)

    /**
     * reified lets Koin resolve the instance by T at the call site.
     */
    private inline fun <reified T : Any> get(): T = TicketsSdkKoinContext.koin.get()

    @Test
    fun optionsAndTheDeviceRegionPickTheCode() {
        val options = get<GetCountryCodeOptionsUseCase>()()
        // Nine options, with the "other" entry last as the fallback.
        assertEquals(9, options.size)
        assertEquals(R.string.country_name_other, options.last().id)
        // code is a string resource id, so it is resolved through the context before comparing.
        assertEquals("+1", context.getString(get<GetCountryCodeByCurrentPhoneRegionUseCase>()("CA").code))
        // A region without an option of its own falls back to "other".
        assertEquals(R.string.country_name_other, get<GetCountryCodeByCurrentPhoneRegionUseCase>()("FR").id)
    }

    @Test
    fun aUkDeviceRegionPicksTheUkCode() {
        assertEquals(R.string.country_name_uk, get<GetCountryCodeByCurrentPhoneRegionUseCase>()("GB").id)
    }

    @Test
    fun storedNumbersSplitIntoCountryAndLocalPart() {
        val byNumber = get<GetCountryCodeByPhoneNumberUseCase>()
        assertEquals(R.string.country_name_uk, byNumber("+447700900123").id)
        // +1 goes to the US when the area code starts with 2-9, else to Canada.
        assertEquals(R.string.country_name_us, byNumber("+12125550100").id)
        // Only a 0 follows the +1, so this takes the Canada branch.
        assertEquals(R.string.country_name_ca, byNumber("+10").id)
        // An unknown calling code also maps to "other".
        assertEquals(R.string.country_name_other, byNumber("+33123").id)
        val localPart = get<GetPhoneNumberWithoutCountryCode>()
        // The +44 prefix and the space after it are removed; the spaces inside the local part are
        // kept.
        assertEquals("7700 900123", localPart("+44 7700 900123"))
        // With no matching prefix, only the plus sign is dropped.
        assertEquals("33123", localPart("+33123"))
        // A null number gives an empty string, not null.
        assertEquals("", localPart(null))
    }
}
