/*
 * Shows a dismissible banner inside a parent ViewGroup and removes it again on demand. The banner
 * view is inflated once, lazily, and styled in init with a 1dp stroke and fill colors taken from
 * ConfigManager. The parent is held only weakly, so display and dismiss do nothing once the parent
 * has been collected. isDisplayed follows the last call that actually added or removed the view.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewFanBannerBinding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.DeviceDimensionHelper

import java.lang.ref.WeakReference

class AddToPhoneBanner(baseView: ViewGroup) {

    var isDisplayed = false
        private set

    /**
     * Inflated with attachToRoot false, so the view only joins the parent when display adds it;
     * init touches it first, so it is created during construction.
     */
    private val binding: TicketsViewFanBannerBinding by lazy {
        TicketsViewFanBannerBinding.inflate(
            LayoutInflater.from(baseView.context),
            baseView, false)
    }

    private val mBaseView: WeakReference<ViewGroup> = WeakReference(baseView)

    init {
        binding.ticketsFanBannerClose.setOnClickListener { dismiss() }

        val bannerBackgroundColor =
            ConfigManager.instance.addToPhoneBannerBackgroundColor
        val bannerStrokeColor = ConfigManager.instance.addToPhoneBannerStrokeColor

        // The cast throws ClassCastException unless this resource inflates to a GradientDrawable.
        val backgroundDrawable = baseView.context.resources.getDrawable(
            R.drawable.tickets_fan_banner_background
        ) as GradientDrawable

        // A 1dp stroke is converted to pixels and truncated toward zero by toInt.
        backgroundDrawable.setStroke(
            DeviceDimensionHelper.convertDpToPixel(1f, baseView.context).toInt(),
            bannerStrokeColor
        )
        backgroundDrawable.setColor(bannerBackgroundColor)

        binding.root.background = backgroundDrawable
    }

    fun dismiss() {
        mBaseView.get()?.run {
            removeView(binding.root)
            isDisplayed = false
        }
    }

    fun display(text: String?, hasIcon: Boolean) {
        mBaseView.get()?.run {
            // Removing first keeps addView from failing on a child that already has a parent, so
            // repeated display calls just refresh the text and icon.
            removeView(binding.root)
            binding.ticketsFanBannerText.text = text
            binding.ticketsFanBannerIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE
            addView(binding.root)
            isDisplayed = true
        }
    }
}
