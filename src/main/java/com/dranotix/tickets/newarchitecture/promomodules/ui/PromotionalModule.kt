/*
 * Turns the promo modules fetched for an event into ModuleBase cards and appends them to a shared
 * module list. invoke fetches through the repository of a lazily built composition root on the IO
 * dispatcher. Back on the caller's context, it builds one card per promo. Each card shows a
 * fixed-height cropped header image and an optional button label. When the promo has a URL, the
 * card also gets a click handler that opens it either in the in-app web view activity or in a
 * custom tab.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.di.PromosCompositionRoot
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule
import com.dranotix.tickets.util.dpToPx
import com.dranotix.tickets.util.loadWithPicasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal class PromotionalModule(
    private val activity: Activity,
    private val modules: ArrayList<TicketsSDKModule>,
    private val psdkInfo: PSDKInfo
) : TicketsSDKModule {

    /**
     * Lazy, so the composition root and its repository are created on the first invoke rather than
     * at construction.
     */
    private val compositionRoot: PromosCompositionRoot by lazy { PromosCompositionRoot(psdkInfo) }

    private fun buildModule(promoModule: PromoModule): ModuleBase {
        val view = ModuleBase(activity)
        ImageView(view.context).also {
            view.setHeader(it)
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = view.context.dpToPx(300F).roundToInt()
                val pixels = view.resources.displayMetrics.widthPixels
                width = pixels - view.context.dpToPx(24F).roundToInt() * 2
            }
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            promoModule.image?.let { url ->
                it.loadWithPicasso(url, R.drawable.tickets_placeholder_event_image)
            }
            promoModule.buttonTitle?.let { title -> view.setLeftButtonText(title) }
            promoModule.promoUrl?.let { openLink ->
                view.setLeftClickListener {
                    // The in-app path starts the web view activity inside the isDeviceConnected
                    // block. The external path opens a custom tab with no connectivity check.
                    if (!promoModule.openInExternalBrowser) {
                        view.context.isDeviceConnected {
                            val intent = PromoModulesWebViewActivity.newInstance(activity, openLink)
                            view.context.startActivity(intent)
                        }
                    } else {
                        CustomTabClient().openCustomTabWithUrl(activity, openLink)
                    }
                }
            }
        }
        return view
    }

    suspend fun invoke(event: Event) {
        // Only the repository call runs on IO. The shared modules list is mutated and the card
        // views are built after withContext returns, on the caller's dispatcher.
        val promomodules = withContext(Dispatchers.IO) {
            compositionRoot.repository.getPromoModules(event)
        }
        promomodules.forEach {
            modules.add(buildModule(it))
        }
    }
}
