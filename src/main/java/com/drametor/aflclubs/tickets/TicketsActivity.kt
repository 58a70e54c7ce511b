package com.drametor.aflclubs.tickets

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.lightTicketsColorScheme
import kotlinx.coroutines.launch

/**
 * The app's tickets screen: builds the sign-in SDK and the tickets SDK's client once (API key and
 * client name are app settings), then shows the tickets SDK's events screen. It returns RESULT_OK
 * when a member is signed in, and shows the signed-out screen again when the session expires.
 */
class TicketsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.tickets_events_container })
        lifecycleScope.launch {
            if (TicketsSDKSingleton.getEventsFragment(this@TicketsActivity) == null) buildClient()
            if (savedInstanceState == null) showEvents()
            TicketsSDKSingleton.getSessionExpiredDelegate().collect { showEvents() }
        }
    }

    private suspend fun buildClient() {
        val authentication = TMAuthentication.Builder(getString(R.string.tickets_api_key), getString(R.string.tickets_client_name))
            .build(this).getOrNull() ?: return
        val brand = TicketsColor(getColor(R.color.tickets_tm_brand_blue).toLong() and 0xFFFFFFFF)
        val client = TicketsSDKClient.Builder(lightTicketsColorScheme(brand, brand))
            .authenticationSDKClient(authentication)
            .build(this)
        TicketsSDKSingleton.setTicketsSdkClient(client)
    }

    private fun showEvents() {
        val fragment = TicketsSDKSingleton.getEventsFragment(this) ?: return
        supportFragmentManager.commit { replace(R.id.tickets_events_container, fragment) }
    }

    override fun finish() {
        val signedIn = TicketsSDKSingleton.getTMAuthentication() != null &&
            TMLoginApi.BackendName.entries.any { TMLoginApi.getInstance().isLoggedIn(it) }
        setResult(if (signedIn) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }
}
