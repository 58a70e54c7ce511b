/*
 * Shows a long Snackbar whose content is an inflated custom layout with the message text and a
 * close button that dismisses that same Snackbar.
 */
package com.dranotix.tickets.util

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.CustomSnackbarMessageViewBinding
import com.google.android.material.snackbar.Snackbar

internal class CustomSnackbar(private val layoutInflater: LayoutInflater, private val parentView: View) {

    fun showSnackbar(toastMessage: String) {
        val binding = CustomSnackbarMessageViewBinding.bind(
            layoutInflater.inflate(R.layout.custom_snackbar_message_view, null)
        )

        val snackbar = Snackbar.make(parentView, "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view as ViewGroup
        // A transparent background lets the custom layout's own look show instead of the
        // Snackbar's default surface.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        binding.ticketsUpgradedText.text = toastMessage

        binding.ticketsBtnClose.setOnClickListener {
            // close the snackbar
            snackbar.dismiss()
        }
        // The custom view is added after the Snackbar's own children, which stay in the layout.
        snackbarLayout.addView(binding.root)
        snackbar.show()
    }
}
