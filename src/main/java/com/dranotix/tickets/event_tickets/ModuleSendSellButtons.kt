/*
 * Shows a row of ticket action buttons (send, sell, experience, more options, orders) inflated
 * from one layout, and routes their clicks either to caller lambdas or to presenter calls.
 * setViews must run after construction and before any other method, because it binds every
 * lateinit field; calling a setter earlier throws UninitializedPropertyAccessException. Each
 * button sits in a FrameLayout wrapper, and send and sell each have a paired ProgressBar. The
 * display methods hide a whole wrapper, while the set visibility methods hide only the button.
 * Button colors are read from the SDK singleton's client colors at bind time.
 */
package com.dranotix.tickets.event_tickets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.compose.ui.graphics.toArgb
import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

internal class ModuleSendSellButtons : LinearLayout {
    // Buttons
    private lateinit var btnSendTickets: MaterialButton
    private lateinit var btnSellTickets: MaterialButton
    private lateinit var btnExperience: MaterialButton
    private lateinit var btnMoreOptions: MaterialButton
    private lateinit var btnOrders: MaterialButton

    /**
     * Spinners shown in place of the send and sell labels while an action loads; they are toggled
     * by setTransferButtonProgress and setResaleButtonProgress.
     */
    private lateinit var btnSellProgress: ProgressBar
    private lateinit var btnSendProgress: ProgressBar

    private lateinit var flExperienceWrapper: FrameLayout
    private lateinit var flMoreOptionsWrapper: FrameLayout
    private lateinit var flOrdersWrapper: FrameLayout
    private lateinit var flSendTicketsWrapper: FrameLayout
    private lateinit var flSellTicketsWrapper: FrameLayout


    /**
     * Every constructor calls init, so the layout is inflated whether the view is built in code or
     * from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init(){
        // Attaching to this LinearLayout as root lets the findViewById calls in setViews resolve
        // the inflated children.
        inflate(context, R.layout.tickets_action_buttons_events, this)
    }

    @SuppressLint("RestrictedApi")
    fun setViews(
        presenter: TmxTicketsPagerContract.Presenter,
        onTransferTicketsClick: () -> Unit, onOrdersTapped: () -> Unit
    ) {
        // These lookups depend on init having inflated the layout; calling setViews again replaces
        // every earlier listener.
        flSendTicketsWrapper = findViewById(R.id.tickets_fl_send_tickets_wrapper)
        btnSendTickets = findViewById(R.id.tickets_btn_send_tickets)
        btnSendTickets.setOnClickListener {
            onTransferTicketsClick.invoke()
        }
        btnSendProgress = findViewById(R.id.tickets_btn_send_progress)
        flSellTicketsWrapper = findViewById(R.id.tickets_fl_sell_tickets_wrapper)
        btnSellTickets = findViewById(R.id.tickets_btn_sell_tickets)
        // This presenter binding lasts only until setupSellForSeatgeek installs another listener.
        btnSellTickets.setOnClickListener {

            presenter.handleSell()

        }
        btnSellProgress = findViewById(R.id.tickets_btn_sell_progress)
        flExperienceWrapper = findViewById(R.id.tickets_fl_experience_wrapper)
        btnExperience = findViewById(R.id.tickets_btn_experience)
        btnExperience.setOnClickListener {
            presenter.experienceBtnClick()
        }
        flMoreOptionsWrapper = findViewById(R.id.tickets_fl_more_options_wrapper)
        btnMoreOptions = findViewById(R.id.tickets_btn_more_options)
        btnMoreOptions.setOnClickListener {
            presenter.onMoreOptionsTapped()
        }
        flOrdersWrapper = findViewById(R.id.tickets_fl_orders_wrapper)
        btnOrders = findViewById(R.id.tickets_btn_orders)
        btnOrders.setOnClickListener {
            onOrdersTapped.invoke()
        }

        // Runs after all buttons are bound because it tints them; client colors are read only
        // here, so later color changes reach these buttons only when setViews runs again.
        setButtonTheme(btnSendTickets, btnSellTickets, btnExperience, btnMoreOptions, btnOrders)
        tintProgressIndicators()
    }

    fun getSendTicketsButton(): Button {
        return btnSendTickets
    }

    /**
     * Both only forward the event id to the handler; this view keeps no state for them.
     */
    fun startTransfer(eventId: String, transferSellHandler: TransferSellHandler) = transferSellHandler.transfer(eventId)
    fun startResale(eventId: String, transferSellHandler: TransferSellHandler) = transferSellHandler.sell(eventId)

    /**
     * Replaces the presenter-bound sell listener and force-enables the button, overriding any
     * earlier setSellButtonState(false).
     */
    fun setupSellForSeatgeek(clickListener: OnClickListener) {
        btnSellTickets.isEnabled = true
        btnSellTickets.setOnClickListener(clickListener)
    }

    /**
     * Only the button becomes GONE; its wrapper stays in layout, unlike displaySellActionButton,
     * which hides the wrapper.
     */
    fun setSellButtonVisibility(visible : Boolean) {
        this.btnSellTickets.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setSendButtonVisibility(visible : Boolean) {
        this.btnSendTickets.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Tints the given buttons with the client's primary and on-primary colors.
     */
    private fun setButtonTheme(vararg buttons: Button) {
        val primaryColor = TicketsSDKSingleton.clientColors.primary.toArgb()
        var primaryColorDisabled: Int = CommonUtils.getColorWithAlpha(primaryColor, 0.5f)
        val textColor: Int = TicketsSDKSingleton.clientColors.onPrimary.toArgb()
        // State sets are matched in order: an enabled button gets primaryColor, and any other
        // button matches the negated set and gets the 0.5-alpha variant.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                primaryColor,
                primaryColorDisabled
            )
        )
        for (button in buttons) {
            button.backgroundTintList = colorStateList
            button.setTextColor(textColor)
        }
    }

    /**
     * Uses onPrimary, the same color as the button text, so the spinner that replaces the label
     * stays visible on the primary tint.
     */
    private fun tintProgressIndicators() {
        val progressTint: Int = TicketsSDKSingleton.clientColors.onPrimary.toArgb()
        btnSendProgress.progressTintList = ColorStateList.valueOf(progressTint)
        btnSellProgress.progressTintList = ColorStateList.valueOf(progressTint)
    }

    /**
     * These enabled flags select between the two colors of the tint list from setButtonTheme, so a
     * disabled button also looks faded.
     */
    fun setOrdersButtonState(enabled: Boolean) {
        btnOrders.isEnabled = enabled
    }

    fun setSellButtonState(enabled: Boolean) {
        btnSellTickets.isEnabled = enabled
    }

    fun setExperienceButtonState(enabled: Boolean) {
        btnExperience.isEnabled = enabled
    }

    fun setMoreOptionsButtonState(enabled: Boolean) {
        btnMoreOptions.isEnabled = enabled

    }

    fun setSendTicketsState(enabled: Boolean) {
        btnSendTickets.isEnabled = enabled
    }

    /**
     * GONE removes the whole wrapper from layout, so a hidden action takes no space in the row.
     */
    fun displaySellActionButton(display: Boolean) {
        flSellTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE

    }

    fun displaySendActionButton(display: Boolean) {
        flSendTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayExperienceActionButton(display: Boolean) {
        flExperienceWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        flMoreOptionsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun setTransferButtonProgress(isLoading: Boolean) {
        // While loading, the label is cleared so only the spinner shows; afterwards the fixed send
        // string is restored, replacing any other label.
        if (isLoading) btnSendTickets.setText("") else btnSendTickets.setText(R.string.tickets_send_tickets)
        btnSendProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * getLocationOnScreen writes x into index 0 and y into index 1, so the caller's array needs at
     * least two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        btnSendTickets.getLocationOnScreen(screenPos)
    }

    fun displayOrdersButton(display: Boolean) {
        flOrdersWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun setResaleButtonProgress(isLoading: Boolean) {
        // Same label and spinner swap as the transfer button, restoring the fixed sell string
        // afterwards.
        if (isLoading) btnSellTickets.setText("") else btnSellTickets.setText(R.string.tickets_sell_tickets)
        btnSellProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
