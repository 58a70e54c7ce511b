/*
 * Turns a promo entity into a ModuleBase card. The card has an image header at a fixed height,
 * sized to the screen width minus side insets, plus an optional button title. Clicking the button
 * opens the promo URL either in the in-app web view activity or in a custom tab, depending on the
 * entity's openInExternalBrowser flag.
 */
package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.loadWithPicasso
import kotlin.math.roundToInt

class PromoModule(private val promo: PromoModuleEntity) {

    fun build(context: Context): ModuleBase = ModuleBase(context).apply {
        val header = ImageView(context)
        setHeader(header)
        (header.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = context.dpToPx(HEIGHT).roundToInt()
            // The WIDTH inset is subtracted once for each side. For example, if 24dp converts to
            // 72px on a 1080px-wide screen, the header is 1080 - 144 = 936px wide.
            width = resources.displayMetrics.widthPixels - context.dpToPx(WIDTH).roundToInt() * 2
        }
        header.scaleType = ImageView.ScaleType.CENTER_CROP
        // Only the first entry of each list is used. An empty list or a null url skips that part
        // of the card and leaves the placeholder-free default.
        promo.imageURL.firstOrNull()?.url?.let { imageUrl ->
            header.loadWithPicasso(imageUrl, R.drawable.tickets_placeholder_event_image)
        }
        promo.buttonTitle.firstOrNull()?.title?.let { buttonTitle ->
            setLeftButtonText(buttonTitle)
        }

        // Without a promo URL, no click listener is attached, so the button does nothing.
        promo.promoURL.firstOrNull()?.url?.let { promoUrl ->
            setLeftClickListener {
                // The in-app activity is started from inside context.isDeviceConnected's block,
                // while the custom-tab branch opens without that call.
                if (!promo.openInExternalBrowser) context.isDeviceConnected {
                    context.startActivity(PromoModulesWebViewActivity.newInstance(context, promoUrl))
                }
                else CustomTabClient().openCustomTabWithUrl(context, promoUrl)
            }
        }

    }


    companion object {
        private const val HEIGHT = 300f
        private const val WIDTH = 24f
    }
}
