/*
 * Shows a voucher with a title, an optional amount and description that are revealed only for
 * non-empty text, and a barcode drawn by a SecureEntryFragment added through the caller's
 * FragmentManager. The layout is inflated at construction, so the setters can be called in any
 * order afterwards.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding

class TmxVoucherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * at once.
     */
    private val binding: TicketsVoucherViewBinding =
        TicketsVoucherViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.ticketsVoucherTitle.text = title
    }

    fun addAmountOrGone(amount: String?) {
        // Null or empty text leaves the view at the visibility the layout gave it.
        if (amount != null && amount.isNotEmpty()) {
            binding.ticketsVoucherAmount.visibility = View.VISIBLE
            binding.ticketsVoucherAmount.text = amount
        }
    }

    fun addDescriptionOrGone(description: String?) {
        if (description != null && description.isNotEmpty()) {
            binding.ticketsVoucherDescription.visibility = View.VISIBLE
            binding.ticketsVoucherDescription.text = description
        }
    }

    fun setBarcode(fragmentManager: FragmentManager, barcode: String, description: String?) {
        // Each call adds another fragment to tickets_voucher_view rather than replacing one.
        fragmentManager.commit {
            add(
                R.id.tickets_voucher_view,
                SecureEntryFragment.newInstance(
                    SecureEntryFragment.TokenData(barcode),
                    description
                )
            )
        }
    }
}
