/*
 * Tests how CMS modules are fetched and how the header module is drawn, under Robolectric, against
 * a local tickets API stub that serves a seeded JSON file. setUp must run its steps in order:
 * start the stub, point the base URL property at it, then load the Koin modules that fetch() later
 * resolves the use case from. tearDown closes the stub after each test. The first test reads the
 * stub's recorded request and the module types, then renders the header module and clicks its
 * button to check the page it starts. The second test checks barcode format mapping, then repoints
 * the base URL so the fetch fails.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules

import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.FetchCMSModuleRemoteUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OrderInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.remote.model.BarcodeResponse
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.createBarcodeBitmap
import com.dranotix.tickets.stub.TicketsApiStub
import com.google.zxing.BarcodeFormat
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The CMS modules of an order: fetched for the event, drawn as a header card with its buttons. */
@RunWith(AndroidJUnit4::class)
class CMSModulesTest {
    /**
     * Hosts the composition in a ComponentActivity, so setContent works and
     * shadowOf(compose.activity) can report what the header's button started.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var stub: TicketsApiStub
    /**
     * The order handed to the header view; its first two values match the first two arguments that
     * fetch() passes.
     */
    private val order = Order("E-R1", "V-1", OrderInfo("O-100", "100", "ENC-100", null), null, 2)

    @Before
    fun setUp() {
        // The stub records each request it serves, and the first test reads that list back to
        // check that exactly one was made.
        stub = TicketsApiStub(File("src/test/resources/com/dranotix/tickets/newarchitecture/cmsmodules/cms-seed.json")) { "member-1" }
        // The second test sets this same property again after setup, which makes its fetch fail.
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stub.baseUrl)
        // Must run after the property is set and before fetch(), which resolves
        // FetchCMSModuleRemoteUseCase from this Koin context.
        TicketsSdkKoinContext.loadModules(app)
    }

    @After
    fun tearDown() = stub.close()

    /**
     * Runs the use case to completion on the test thread and returns its module list; any
     * exception it throws reaches the caller, which the second test relies on.
     */
    private fun fetch() = runBlocking {
        TicketsSdkKoinContext.koin.get<FetchCMSModuleRemoteUseCase>()("E-R1", "V-1", null, null, "club-key", "en-au")
    }

    @Test
    fun theOrdersModulesAreFetchedAndTheHeaderButtonOpensItsPage() {
        val modules = fetch()
        // single() also fails if the stub saw no request or more than one.
        assertEquals("GET /api/modules/cms/modules.json", stub.requests.single())
        // The cast throws if the seed file's second module is not a prebuilt one, so the seed's
        // order matters here.
        assertEquals(PrebuiltType.VENUE_DIRECTIONS, (modules[1] as CMSModule.Prebuilt).type)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("https://parking.example/book"))
        // Registers an activity for this VIEW intent in the shadow package manager, so the intent
        // resolves to something in the test.
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        })

        // The first module of the seed must be the header, or the cast throws.
        compose.setContent { CMSMHeaderView(modules[0] as CMSModule.Header, order = order) }
        compose.onNodeWithText("Welcome to the MCG").assertExists()
        compose.onNodeWithText("Parking").assertExists()
        // Invokes the node's click action directly instead of injecting a touch.
        compose.onNodeWithText("Book parking").performSemanticsAction(SemanticsActions.OnClick)

        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the most recent one, and null here would fail the test with an exception.
        assertEquals(Uri.parse("https://parking.example/book"), shadowOf(compose.activity).nextStartedActivity.data)
    }

    @Test
    fun unsupportedContentFailsTheFetchAndBarcodesAreDrawn() {
        // An "ean" format is rejected with IllegalArgumentException, while "qrcode" maps to
        // QR_CODE below.
        assertThrows(IllegalArgumentException::class.java) { BarcodeResponse("1234", "ean").toBarcode() }
        val barcode = BarcodeResponse("TICKET-1", "qrcode").toBarcode()
        assertEquals(BarcodeFormat.QR_CODE, barcode.type)
        assertNotNull(createBarcodeBitmap(barcode.type, barcode.value))
        // Nothing listens on port 1 of the loopback address, so the request cannot connect and the
        // fetch throws; any Exception type passes.
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, "http://127.0.0.1:1")
        assertThrows(Exception::class.java) { fetch() }
    }
}
