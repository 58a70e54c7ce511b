/*
 * Shows a plain list of seats for one section and row, passed in through the intent extras keyed
 * by SEC_LABEL, ROW_LABEL and SEATS_ARRAY. onCreate reads the three extras and fills the list with
 * one localized line per seat only if all three are present. Otherwise the list gets no adapter.
 * The toolbar home action closes the screen.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.databinding.TicketsActivitySeatRangeBinding
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge

class SeatRangeActivity : TmxBaseActivity() {

    override val toolbar: MaterialToolbar
        get() = binding.ticketsSeatRangeToolbar

    /**
     * Lazy, so toolbar and onCreate share one binding that is inflated on first use.
     */
    private val binding by lazy { inflateBinding(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()

        val passedSection = intent.getStringExtra(SEC_LABEL)
        val passedRow = intent.getStringExtra(ROW_LABEL)
        val passedSeats = intent.getStringArrayExtra(SEATS_ARRAY)

        if (passedSection != null && passedRow != null && passedSeats != null) {
            binding.ticketsSeatList.adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1,
                passedSeats.map { getFullDescription(passedSection, passedRow, it) }
            )
        }
    }

    /**
     * Joins the label and value pairs with commas, using the singular form of the seat plural.
     * Section 101, row B and seat 5 give the section label and 101, the row label and B, then the
     * seat label and 5.
     */
    private fun getFullDescription(sec: String, row: String, seat: String): String {
        val labels = listOf(
            getString(R.string.tickets_transfer_section) to sec,
            getString(R.string.tickets_transfer_row) to row,
            resources.getQuantityString(R.plurals.tickets_transfer_seat, 1) to seat
        )
        return labels.joinToString(", ") { "${it.first} ${it.second}" }
    }

    /**
     * The toolbar up arrow finishes the activity and consumes the event, while any other item goes
     * to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private fun inflateBinding(activity: SeatRangeActivity) =
            TicketsActivitySeatRangeBinding.inflate(activity.layoutInflater)

        const val SEC_LABEL = "presence_sdk_extra_section_label"
        const val ROW_LABEL = "presence_sdk_extra_row_label"
        const val SEATS_ARRAY = "presence_sdk_extra_seats_array"
    }
}
