/*
 * Builds a branded ticket image with an event banner and an optional sponsor image, both loaded
 * with Picasso, on top of the base class's name, description and state overlay. init is the single
 * entry point and fills each part in turn. Loading is asynchronous: if the event image fails, the
 * banner is resized to a fixed aspect ratio and the sponsor image is hidden, even if it was shown
 * earlier.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentBrandingTicketImageBinding

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class BrandingTicketImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTicketImage(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens in init; it is inflated with attachToRoot true.
     */
    private val binding: TicketsFragmentBrandingTicketImageBinding by lazy {
        TicketsFragmentBrandingTicketImageBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun init(ticketImageData: TicketImageData) {
        showEventImage(ticketImageData.eventImage)
        showSponsorImage(ticketImageData.sponsorImage)
        showEventDetails(
            ticketImageData.eventName,
            ticketImageData.eventDescription,
            ticketImageData.isStreamingEvent
        )
        showOverlayForState(ticketImageData.thirdPartyOrderState)
    }

    private fun showEventImage(headerImage: String?) {

        binding.ticketsIvEventImage?.let {
            // Tagging the request lets every event-image load be paused or cancelled as a group
            // through Picasso's tag methods.
            Picasso.get().load(headerImage)
                .tag(BRANDING_EVENT_IMAGE_TAG)
                .placeholder(R.drawable.tickets_placeholder_event_image)
                .into(it, object : Callback {

                    override fun onSuccess() {
                        // Do nothing.
                    }

                    // Runs after showSponsorImage may already have made the sponsor view visible,
                    // so a failed banner load hides the sponsor again.
                    override fun onError(e: Exception) {
                        scaleEventImage()
                        hideSponsorImage()
                    }

                })
        }

    }

    private fun showSponsorImage(sponsorImage: String?) {

        val sponsorImageView = binding.ticketsIvSponsorImage

        // With no sponsor URL, the view keeps the visibility set in the layout.
        if (sponsorImage != null && sponsorImageView != null) {
            sponsorImageView.visibility = View.VISIBLE
            Picasso.get().load(sponsorImage).into(sponsorImageView, null)
        }

    }

    private fun scaleEventImage() {
        val layoutParams = binding.ticketsIvEventImage?.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            // The ratio string is read from resources. Setting the height to MATCH_CONSTRAINT lets
            // ConstraintLayout derive the height from the width using that ratio.
            layoutParams.dimensionRatio =
                context.resources.getString(R.string.tickets_ticket_image_demension_ratio)
            binding.ticketsIvEventImage?.layoutParams?.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
    }

    private fun hideSponsorImage() {
        binding.ticketsIvSponsorImage?.visibility = View.GONE
    }

    companion object {

        /**
         * Public, so code outside this view can use the same tag to pause or cancel these loads.
         */
        const val BRANDING_EVENT_IMAGE_TAG: String = "BRANDING_EVENT_IMAGE_TAG"
    }
}
