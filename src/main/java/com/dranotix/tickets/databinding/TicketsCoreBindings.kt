/*
 * View bindings of the tickets core's layouts, written by hand in place of the generated ones
 * (each binds the views its users look up).
 */
package com.dranotix.tickets.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ListView
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.LimitedListView

private fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent?.addView(it) }

class TicketsDialogAuroraModalBaseBinding private constructor(
    val root: LinearLayout,
    val auroraTitleArea: FrameLayout,
    val auroraContentArea: FrameLayout,
    val auroraBottomArea: FrameLayout,
    val auroraDisclaimer: TextView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_dialog_aurora_modal_base, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsDialogAuroraModalBaseBinding(
            view as LinearLayout, view.findViewById(R.id.aurora_title_area), view.findViewById(R.id.aurora_content_area),
            view.findViewById(R.id.aurora_bottom_area), view.findViewById(R.id.aurora_disclaimer)
        )
    }
}

class TicketsDialogAuroraModalTopBinding private constructor(
    val root: LinearLayout,
    val auroraTitleIcon: ImageView,
    val auroraTitleText: TextView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_dialog_aurora_modal_top, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsDialogAuroraModalTopBinding(
            view as LinearLayout, view.findViewById(R.id.aurora_title_icon), view.findViewById(R.id.aurora_title_text)
        )
    }
}

class TicketsDialogAuroraModalCenterBinding private constructor(val root: FrameLayout, val auroraText: TextView) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_dialog_aurora_modal_center, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsDialogAuroraModalCenterBinding(view as FrameLayout, view.findViewById(R.id.aurora_text))
    }
}

class TicketsDialogAuroraModalBottomBinding private constructor(val root: FrameLayout, val auroraBottomWrap: LinearLayout) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_dialog_aurora_modal_bottom, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsDialogAuroraModalBottomBinding(view as FrameLayout, view.findViewById(R.id.aurora_bottom_wrap))
    }
}

class TicketsPageNavigationBinding private constructor(
    val root: LinearLayout,
    val leftChevronBtn: ImageButton,
    val xOfyText: TextView,
    val rightChevronBtn: ImageButton
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_page_navigation, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsPageNavigationBinding(
            view as LinearLayout, view.findViewById(R.id.left_chevron_btn), view.findViewById(R.id.xOfy_text),
            view.findViewById(R.id.right_chevron_btn)
        )
    }
}

class TicketsViewTmxLoginViewBinding private constructor(
    val root: LinearLayout,
    val ticketsLoginToolbar: MaterialToolbar,
    val ticketsDualloginProgress: ProgressBar,
    val ticketsLoginWebview: WebView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_view_tmx_login_view, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsViewTmxLoginViewBinding(
            view as LinearLayout, view.findViewById(R.id.tickets_login_toolbar),
            view.findViewById(R.id.tickets_duallogin_progress), view.findViewById(R.id.tickets_login_webview)
        )
    }
}

class TicketsWidgetAccountSwitcherBinding private constructor(
    val root: LinearLayout,
    val ticketsAccountSelectorWrapper: LinearLayout,
    val ticketsSwitchAccountSelectorImageLeft: ImageView,
    val ticketsSwitchAccountSelectorText: TextView,
    val ticketsAccountSelectorId: TextView,
    val ticketsSwitchAccountSelectorImageRight: ImageView,
    val ticketsSwitchAccountSelectorButton: ImageView,
    val ticketsSwitchAccountList: LimitedListView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_widget_account_switcher, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsWidgetAccountSwitcherBinding(
            view as LinearLayout, view.findViewById(R.id.tickets_account_selector_wrapper),
            view.findViewById(R.id.tickets_switch_account_selector_image_left),
            view.findViewById(R.id.tickets_switch_account_selector_text), view.findViewById(R.id.tickets_account_selector_id),
            view.findViewById(R.id.tickets_switch_account_selector_image_right),
            view.findViewById(R.id.tickets_switch_account_selector_button), view.findViewById(R.id.tickets_switch_account_list)
        )
    }
}

class TicketsFragmentBaseBottomSheetBinding private constructor(
    val root: FrameLayout,
    val ticketsTvBack: TextView,
    val ticketsTvForward: TextView,
    val ticketsTvMessageSend: TextView,
    val ticketsBtnInitiateTransfer: Button,
    val ticketsFlProgress: FrameLayout,
    val ticketsResellOverlayMain: View
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_fragment_base_bottom_sheet, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsFragmentBaseBottomSheetBinding(
            view as FrameLayout, view.findViewById(R.id.tickets_tv_back), view.findViewById(R.id.tickets_tv_forward),
            view.findViewById(R.id.tickets_tv_message_send), view.findViewById(R.id.tickets_btn_initiate_transfer),
            view.findViewById(R.id.tickets_fl_progress), view.findViewById(R.id.tickets_resell_overlay_main)
        )
    }
}

class TicketsActivityEventTicketsBinding private constructor(
    val root: LinearLayout,
    val ticketsTbEventTickets: MaterialToolbar,
    val ticketsListTabLayout: TabLayout,
    val ticketsListPager: ViewPager2,
    val ticketsFragmentContainerView: FragmentContainerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_activity_event_tickets, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsActivityEventTicketsBinding(view as LinearLayout, view.findViewById(R.id.tickets_tb_event_tickets), view.findViewById(R.id.tickets_list_tab_layout), view.findViewById(R.id.tickets_list_pager), view.findViewById(R.id.tickets_fragment_container_view))
    }
}

class TicketsActivitySeatRangeBinding private constructor(
    val root: LinearLayout,
    val ticketsSeatRangeToolbar: MaterialToolbar,
    val ticketsSeatList: ListView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_activity_seat_range, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsActivitySeatRangeBinding(view as LinearLayout, view.findViewById(R.id.tickets_seat_range_toolbar), view.findViewById(R.id.tickets_seat_list))
    }
}

class TicketsActivityThirdpartyTicketInfoBinding private constructor(
    val root: LinearLayout,
    val ticketsTbThirdPartyTicketInfo: MaterialToolbar
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_activity_thirdparty_ticket_info, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsActivityThirdpartyTicketInfoBinding(view as LinearLayout, view.findViewById(R.id.tickets_tb_third_party_ticket_info))
    }
}

class TicketsFragmentBrandingTicketImageBinding private constructor(
    val root: ConstraintLayout,
    val ticketsIvEventImage: ImageView,
    val ticketsIvSponsorImage: ImageView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_fragment_branding_ticket_image, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsFragmentBrandingTicketImageBinding(view as ConstraintLayout, view.findViewById(R.id.tickets_iv_event_image), view.findViewById(R.id.tickets_iv_sponsor_image))
    }
}

class TicketsViewFanBannerBinding private constructor(
    val root: LinearLayout,
    val ticketsFanBannerIcon: ImageView,
    val ticketsFanBannerText: TextView,
    val ticketsFanBannerClose: ImageView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_view_fan_banner, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsViewFanBannerBinding(view as LinearLayout, view.findViewById(R.id.tickets_fan_banner_icon), view.findViewById(R.id.tickets_fan_banner_text), view.findViewById(R.id.tickets_fan_banner_close))
    }
}

class TicketsViewTicketAvailableBinding private constructor(
    val root: View,
    val ticketsViewBarcodeId: Button
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_view_ticket_available, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsViewTicketAvailableBinding(view, view.findViewById(R.id.tickets_view_barcode_id))
    }
}

class TicketsViewTicketAvailableWithDeliveryBinding private constructor(
    val root: View,
    val ticketsBtnCombinedViewDeliveryButton: Button
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_view_ticket_available_with_delivery, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsViewTicketAvailableWithDeliveryBinding(view, view.findViewById(R.id.tickets_btn_combined_view_delivery_button))
    }
}

class TicketsVoucherViewBinding private constructor(
    val root: LinearLayout,
    val ticketsVoucherTitle: TextView,
    val ticketsVoucherAmount: TextView,
    val ticketsVoucherDescription: TextView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            bind(inflateInto(inflater, R.layout.tickets_voucher_view, parent, attach))

        @JvmStatic
        fun bind(view: View) = TicketsVoucherViewBinding(view as LinearLayout, view.findViewById(R.id.tickets_voucher_title), view.findViewById(R.id.tickets_voucher_amount), view.findViewById(R.id.tickets_voucher_description))
    }
}

/** Binding of a <merge> layout: the views are added to the given parent, which is the root. */
class TicketsFragmentTicketdetailsitemPriceItemBinding private constructor(
    val root: ViewGroup,
    val ticketsTvPriceDescription: TextView,
    val ticketsTvPriceValue: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TicketsFragmentTicketdetailsitemPriceItemBinding {
            inflater.inflate(R.layout.tickets_fragment_ticketdetailsitem_price_item, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(view: View) = TicketsFragmentTicketdetailsitemPriceItemBinding(
            view as ViewGroup, view.findViewById(R.id.tickets_tv_price_description), view.findViewById(R.id.tickets_tv_price_value)
        )
    }
}
