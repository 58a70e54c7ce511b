/*
 * Activity that shows third-party ticket information in a TmxNotificationInfoView fragment placed
 * inside its own layout. onCreate sets the content view, applies edge-to-edge handling and then
 * asks its presenter to refresh. loadThirdPartyTicketInfoView adds the fragment built from the
 * given arguments. The toolbar's home button closes the activity.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

internal class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    /**
     * Inflated on first access. The toolbar reads it too, so both resolve only once onCreate
     * reaches setContentView.
     */
    private val binding: TicketsActivityThirdpartyTicketInfoBinding by lazy {
        TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater)
    }
    override val toolbar: MaterialToolbar by lazy { binding.ticketsTbThirdPartyTicketInfo }
    private val presenter: TmxThirdPartyTicketInfoPresenter by lazy {
        TmxThirdPartyTicketInfoPresenter(this)
    }

    fun loadThirdPartyTicketInfoView(arguments: Bundle?, tag: String?) {
        val tmxNotificationInfoView = TmxNotificationInfoView.newInstance(arguments)
        val transaction = supportFragmentManager.beginTransaction()
        // Uses add rather than replace, so each call stacks another fragment in the container. The
        // tag lets the fragment be found again through the fragment manager.
        transaction.add(
            R.id.tickets_fl_third_party_ticket_info,
            tmxNotificationInfoView,
            tag,
        )
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before edge-to-edge handling and the presenter refresh, because
        // both act on views from this binding.
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        if (savedInstanceState == null) presenter.refreshView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
