/*
 * Base view for ticket images that fills shared child views, found by id, with the event title,
 * description, live-stream icon and state overlay. Subclasses supply a layout that contains these
 * ids. Every lookup is null-safe, so a missing view is skipped without error. Neither method
 * clears earlier state, so a second call can add content but never remove it.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

abstract class BaseTicketImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * A null or false streamingEvent leaves any existing compound drawables in place; it never
     * removes an icon set earlier.
     */
    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {

        val nameTextView = findViewById<TextView>(R.id.tickets_view_title_bar)
        val eventDescriptionTextView = findViewById<TextView>(R.id.tickets_view_description_bar)

        nameTextView?.text = eventName
        eventDescriptionTextView?.text = description
        if (streamingEvent == true)
            // The live-stream icon goes at the end position; 0 means no drawable for the other
            // three sides.
            nameTextView?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.tickets_icon_live_stream,
                0
            )

    }

    /**
     * A null state leaves the overlay as it was; this method only ever shows it.
     */
    fun showOverlayForState(thirdPartyOrderState: ThirdPartyOrderState?) {

        if (thirdPartyOrderState != null) {

            val viewToTicketStateImage = getImageForOverlayState(thirdPartyOrderState)

            val stateOverlayFrame = findViewById<FrameLayout>(R.id.tickets_fl_ticket_state_overlay)
            stateOverlayFrame?.visibility = View.VISIBLE

            val stateImage = findViewById<ImageView>(R.id.tickets_iv_ticket_state)
            stateImage?.setImageResource(viewToTicketStateImage)
            stateImage?.visibility = View.VISIBLE
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a state does not compile until it is given
     * an image here.
     */
    private fun getImageForOverlayState(thirdPartyOrderState: ThirdPartyOrderState): Int {
        return when (thirdPartyOrderState) {
            ThirdPartyOrderState.POSTED -> R.drawable.tickets_posted_icon_circle
            ThirdPartyOrderState.SENT -> R.drawable.tickets_send_icon_circle
            ThirdPartyOrderState.COMPLETED -> R.drawable.tickets_sent_icon_circle
            ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION -> R.drawable.tickets_broken_third_party_ticket_state
            ThirdPartyOrderState.THIRD_PARTY_DELAYED -> R.drawable.tickets_broken_third_party_delayed
            ThirdPartyOrderState.THIRD_PARTY_CONFIRMED -> R.drawable.tickets_icon_confirmed_ticket
            ThirdPartyOrderState.ERROR -> R.drawable.tickets_icon_voided_ticket
            ThirdPartyOrderState.PENDING_INSTALLMENTS -> R.drawable.tickets_info_icon
        }
    }
}
