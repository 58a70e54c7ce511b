/*
 * Runs a bottom-sheet dialog that takes the user through a ticket transfer: picking seats,
 * choosing a recipient, then confirming and sending. The fragment is the view for a presenter and
 * model pair that it builds lazily from its arguments and context. The presenter chooses the page
 * and calls back into the show methods; each one records the current page, rewires the shared back
 * and forward buttons, and adds that page's child fragment. Recipient details entered in child
 * pages come in through the set methods and go straight to the presenter. Results, errors and
 * dismissal are reported to a listener found in onAttach.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventTicketsInterface
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.getTicketIdsFromEventTickets
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CustomSnackbar
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.inject
import java.util.regex.Pattern

/**
 * Acts as the presenter's view and as the callback for the recipient page, and takes its
 * dependencies from Koin.
 */
class TmxTransferDialogView :
    TmxBaseBottomSheetFragment(),
    TmxTransferDialogContract.View,
    TmxSendToView.Callback,
    TicketsSdkKoinComponent {
    private val userInfoManager: UserInfoManager by inject()
    private val tokenManager: TokenManager by inject()
    /**
     * Built from the two injected managers the first time the model needs it.
     */
    private val transferDetailsRepo: TmxTransferDetailsRepo by lazy { createTransferDetailsRepo() }
    private val requestQueue: TmxNetworkRequestQueue by lazy { getRequestQueueInstance() }
    /**
     * Its first access creates the model, which calls requireContext and requireArguments, so it
     * must not be touched before the fragment is attached and holds the getInstance arguments.
     */
    private val presenter: TmxTransferDialogPresenter by lazy { createPresenter() }
    /**
     * Gets the shared email pattern, the process-wide request queue and the tickets from the
     * arguments, so every email check in the dialog uses the same rule.
     */
    private val model: TmxTransferDialogModel by lazy { createModel() }
    private val emailPattern: Pattern by lazy { createEmailPattern() }
    /**
     * Set in onCreateView. Any show or set method called before that throws because the binding is
     * not initialised.
     */
    private lateinit var binding: TicketsFragmentBaseBottomSheetBinding
    private val isBulkTransferEnabled: Boolean by lazy { getIsBulkTransferEnabled() }
    /**
     * Always the most recently added page, which onSendTicketsClick casts to decide whether a send
     * is possible.
     */
    private var childFragment: Fragment? = null
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket> by lazy { getTicketsFromArguments() }

    /**
     * Stays null when neither the parent fragment nor the host implements the listener; every use
     * is a safe call, so results and errors are then dropped.
     */
    private var createTransferListener: TmxCreateTransferListener? = null
    /**
     * Stays null until the presenter shows a page; the back-key listener reads it.
     */
    private var page: TransferPage? = null

    private fun createEmailPattern(): Pattern {
        return Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+"
        )
    }

    /**
     * On API 33 and above it uses the class-checked BundleCompat read. A missing key gives an
     * empty list rather than null, so the model always gets a list.
     */
    private fun getTicketsFromArguments(): List<TmxEventTicketsResponseBody.EventTicket> {
        val args = requireArguments()
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>? =
            if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelableArrayList(
                    args,
                    "event_tickets",
                    TmxEventTicketsResponseBody.EventTicket::class.java
                )
                    ?.toList()
            } else {
                @Suppress("DEPRECATION")
                args.getParcelableArrayList<TmxEventTicketsResponseBody.EventTicket>(
                    "event_tickets"
                )
                    ?.toList()
            }
        return tickets ?: emptyList()
    }

    /**
     * The source of the first selected ticket decides the flow. With no selection this is null,
     * which is never MICROFLEX, so callers take the nextScreen path.
     */
    private fun getEventSource(): EventSource? {
        return model.selectedTickets?.firstOrNull()?.source
    }

    private fun getRequestQueueInstance(): TmxNetworkRequestQueue {
        return TmxNetworkRequestQueue.getInstance()
    }

    /**
     * A missing key reads as false.
     */
    private fun getIsBulkTransferEnabled(): Boolean {
        return requireArguments().getBoolean("bulk_transfer_enabled")
    }

    private fun createModel(): TmxTransferDialogModel {
        val context = requireContext()
        return TmxTransferDialogModel(
            context,
            emailPattern,
            requestQueue,
            tickets,
            transferDetailsRepo,
            userInfoManager
        )
    }

    private fun createTransferDetailsRepo(): TmxTransferDetailsRepoImpl {
        return TmxTransferDetailsRepoImpl(userInfoManager, tokenManager)
    }

    private fun createPresenter(): TmxTransferDialogPresenter {
        return TmxTransferDialogPresenter(model)
    }

    /**
     * Clicks are ignored unless the send-tickets page is the current child. The coroutine runs in
     * the fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
     * Connectivity and form validity are sampled at click time and handed to the presenter, which
     * reports back through the show methods.
     */
    private fun onSendTicketsClick() {
        val view = childFragment as? TmxSendTicketsView
        if (view != null) {
            lifecycleScope.launch {
                presenter.onTransferClicked(
                    TmxNetworkUtil.isDeviceConnected(),
                    view.isFormInputValid(),
                    createTransferListener
                )
            }
        }
    }

    /**
     * For MICROFLEX tickets the recipient page is skipped: the count label is hidden, stored
     * contact details are cleared and recipient entry starts at once. Any other source goes to the
     * send-to step.
     */
    private fun onInitiateClick() {
        if (getEventSource() == EventSource.MICROFLEX) {
            binding.ticketsTvMessageSend.visibility = View.GONE
            resetContactDetails()
            onEnterRecipientSelected()
        } else {
            nextScreen()
        }
    }

    private fun onBackToSeatsClick() {
        presenter.backToSeatsTapped()
    }

    /**
     * Does the same as onBackToSeatsClick; both return to seat selection through the presenter.
     */
    private fun onSendToBackClick() {
        presenter.backToSeatsTapped()
    }

    private fun onSeatSelectionNextClick() {
        nextScreen()
    }

    private fun onPreselectedSeatsNextClick() {
        if (getEventSource() == EventSource.MICROFLEX) {
            binding.ticketsTvMessageSend.visibility = View.GONE
            resetContactDetails()
            onEnterRecipientSelected()
        } else {
            nextScreen()
        }
    }

    /**
     * Wired to the back button on the send-tickets page. For MICROFLEX it hides the send button
     * and returns to seats; for other sources it calls nextScreen instead.
     */
    private fun onSendTicketsNextClick() {
        if (getEventSource() == EventSource.MICROFLEX) {
            binding.ticketsBtnInitiateTransfer.visibility = View.GONE
            presenter.backToSeatsTapped()
        } else {
            nextScreen()
        }
    }

    /**
     * collectLatest cancels handling of a message when a newer one arrives. Collection is tied to
     * the fragment's lifecycleScope, not the view's, so it runs until the fragment is destroyed.
     */
    private fun observeTransferToastMessage() {
        lifecycleScope.launch {
            TransferToastMessageFlow.transferToastMessage.collectLatest { message ->
                showMessage(message)
            }
        }
    }

    /**
     * Pages are added rather than replaced and are not put on the back stack, so each new page
     * stacks over the earlier ones in the container.
     */
    private fun showFragment(fragment: Fragment) {
        this.childFragment = fragment
        childFragmentManager.commit {
            add(R.id.tickets_fragments_container, fragment, null)
        }
    }

    internal fun showMessage(@StringRes resourceId: Int) {
        // The snackbar is attached to the window's root view, not just the sheet, so it is
        // positioned over the whole screen.
        val snackbar = CustomSnackbar(layoutInflater, binding.root.rootView)
        snackbar.showSnackbar(getString(resourceId))
    }

    fun nextScreen() {
        presenter.sendToTapped()
    }

    override fun dismissWithStateLoss() {
        dismissAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment listener wins over the host context when both exist.
        createTransferListener = (parentFragment as? TmxCreateTransferListener)
            ?: (context as? TmxCreateTransferListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TicketsFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including dismissAllowingStateLoss and a back press that is not
        // consumed.
        createTransferListener?.onTransferCreateDismissed()
    }

    override fun onEnterRecipientSelected() {
        presenter.enterRecipientTapped()
    }

    override fun onTransferInitiateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?
    ) {
        createTransferListener?.onTransferCreateResponse(tickets, transferResponseBody)
    }

    /**
     * Intentionally does nothing; only the response and error paths reach the listener.
     */
    override fun onTransferInitiateStarted(postBody: InitiateTransferPostBody) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setView comes before start so that any page the presenter shows during start can reach
        // this view. The binding is already inflated at this point.
        presenter.setView(this)
        presenter.start()

        subscribeMoreTicketActions()

        setHeight(HIGH_DIALOG)

        binding.ticketsBtnInitiateTransfer.setOnClickListener {
            onSendTicketsClick()
        }
        CommonUtils.changeButtonsToBranding(requireContext(), binding.ticketsBtnInitiateTransfer)
        binding.ticketsTvBack.setOnClickListener { onBackToSeatsClick() }
        binding.ticketsTvForward.run {
            setText(R.string.tickets_transfer_send_to)
            // This first forward handler applies only until a show method rebinds the button for
            // its page.
            setOnClickListener { onInitiateClick() }
        }
        // Back presses are consumed on the recipient and send pages
        requireDialog().setOnKeyListener { _, keyCode, event ->
            (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN &&
                (page == TransferPage.PAGE_SEND_TO || page == TransferPage.PAGE_SEND_TICKETS))
        }
        // Started here rather than in onCreate so that showMessage always has a binding to attach
        // to.
        observeTransferToastMessage()
    }

    override fun resetContactDetails() {
        presenter.resetContactDetails()
    }

    override fun resetContactPhone() {
        presenter.resetContactPhone()
    }

    /**
     * With the keyboard on, the sheet moves up by the keyboard height through a negative top
     * margin and a matching bottom margin, and the window stops adjusting itself. For example, a
     * 300 px keyboard gives topMargin -300 and bottomMargin 300. If the activity is not an
     * EventTicketsInterface, MAX_KEYBOARD_SIZE is used instead. With the keyboard off, both
     * margins return to 0 and the window pans.
     */
    fun scrollToBottomWithKeyboardOn(modeOn: Boolean) {
        val window = requireDialog().window
        if (window != null) {
            val sheetContainer = requireView().parent as? ViewGroup
            val layoutParams = sheetContainer?.layoutParams as? CoordinatorLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.apply {
                    topMargin = 0
                    bottomMargin = 0
                    if (modeOn) {
                        val max = ((activity as? EventTicketsInterface)?.calcSoftKeyboardSize()
                            ?: MAX_KEYBOARD_SIZE)
                        topMargin = -max
                        bottomMargin = max
                        window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        )
                    } else {
                        window.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        )
                    }
                }
                // Assigning the params back triggers a new layout of the sheet container.
                sheetContainer?.layoutParams = layoutParams
            }
        }
    }

    override fun setContactEmail(email: String) {
        presenter.setContactEmail(email)
    }

    override fun setContactEmailOrPhone(emailOrPhone: String) {
        if (emailPattern.matcher(emailOrPhone).matches()) {
            presenter.setContactEmail(emailOrPhone)
        } else {
            presenter.setContactPhone(emailOrPhone)
        }
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        presenter.setContactName(firstName, lastName)
    }

    override fun setContactPhone(phone: String) {
        presenter.setContactPhone(phone)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        presenter.setCountryCode(countryOption)
    }

    fun setNote(note: String?) {
        presenter.setNote(note)
    }

    /**
     * Updates the button and message labels for the count, then stores the selection and group key
     * in the presenter. With zero tickets the message is hidden and forward is disabled; any
     * positive count enables forward, which the seat-selection pages start out disabled.
     */
    fun setSelectedTickets(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        selectedGroupKey: String?
    ) {
        val count = eventTickets.size
        binding.ticketsBtnInitiateTransfer.text = resources.getQuantityString(
            R.plurals.tickets_button_text_send_tickets_plural,
            count,
            count
        )
        binding.ticketsTvMessageSend.run {
            text = resources.getQuantityString(
                R.plurals.tickets_transfer_quantity_selected_plural,
                count,
                count
            )
            this.announceForAccessibility(
                getString(
                    R.string.tickets_transfer_quantity_selected_to_transfer,
                    count
                )
            )
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        binding.ticketsTvForward.isEnabled = count > 0
        presenter.setSelectedTickets(eventTickets)
        presenter.setSelectedGroupKey(selectedGroupKey)
    }

    override fun showError(error: TmxTransferError?) {
        // A null error is ignored, so the listener only ever receives non-null errors.
        error?.let {
            createTransferListener?.onTransferCreateError(it)
        }
    }

    override fun showErrorMessageToRetry() {
        binding.ticketsBtnInitiateTransfer.setText(R.string.tickets_transfer_initiate_retry)
    }

    override fun showInvalidNumberError() {
        TmxToast.showShort(context, R.string.tickets_error_invalid_number)
    }

    override fun showNeedDifferentRecipientDialog() {
        DialogUtils.showNeedDifferentRecipientDialog(requireContext(), null)
    }

    override fun showNumberParseError() {
        TmxToast.showShort(context, R.string.tickets_error_parse_number)
    }

    override fun showOfflineError() {
        TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error)
    }

    /**
     * While in progress the dialog is locked and a clickable overlay is shown, which takes touches
     * away from the page underneath.
     */
    override fun showProgress(progress: Boolean) {
        setDialogLocked(progress)
        binding.ticketsFlProgress.visibility = if (progress) View.VISIBLE else View.GONE
        binding.ticketsResellOverlayMain.run {
            visibility = if (progress) View.VISIBLE else View.GONE
            isClickable = progress
        }
    }

    /**
     * The tickets are handed to the seat picker by writing them to a file under a fixed name and
     * passing that same name to the fragment. Both must stay the same string.
     */
    override fun showSeatSelectionFragment(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener { onSeatSelectionNextClick() }
        }
        PresenceSdkFileUtils.storeTicketList(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                isBulkTransferEnabled
            )
        )
    }

    /**
     * Same as showSeatSelectionFragment but also passes the IDs of the preselected tickets, or
     * null when there are none, with the group key. Forward then goes through
     * onPreselectedSeatsNextClick, which can skip the recipient page for MICROFLEX tickets.
     */
    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        selectedGroupKey: String?
    ) {
        enableDragging()
        page = TransferPage.PAGE_SEAT_SELECTION
        binding.ticketsTvBack.visibility = View.GONE
        binding.ticketsTvForward.run {
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener { onPreselectedSeatsNextClick() }
        }
        PresenceSdkFileUtils.storeTicketList(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        showFragment(
            TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(
                "presence_sdk_tickets_for_barcode_view.ser",
                TmxSpecificSeatSelectionView.TicketOperation.TRANSFER,
                selectedTickets?.getTicketIdsFromEventTickets(),
                selectedGroupKey,
                isBulkTransferEnabled
            )
        )
    }

    override fun showSendTicketsFragment(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        // Dragging is disabled so the sheet cannot be swiped away on the confirm page. A null
        // selection is passed to the page as an empty list.
        disableDragging()
        page = TransferPage.PAGE_SEND_TICKETS
        binding.ticketsBtnInitiateTransfer.visibility = View.VISIBLE
        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { onSendTicketsNextClick() }
        }
        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_tickets))
        }

        showFragment(TmxSendTicketsView.getInstance(firstName, lastName, email, phone, selectedTickets ?: emptyList()))
    }

    /**
     * Hides the count message and the send button, leaving only back, which returns to seats. The
     * recipient page moves forward through the TmxSendToView callbacks.
     */
    override fun showSendToFragment() {
        enableDragging()
        page = TransferPage.PAGE_SEND_TO
        binding.ticketsTvMessageSend.visibility = View.GONE
        binding.ticketsBtnInitiateTransfer.visibility = View.GONE
        binding.ticketsTvBack.run {
            visibility = View.VISIBLE
            setOnClickListener { onSendToBackClick() }
        }
        binding.ticketsTvForward.run {
            visibility = View.GONE
            announceForAccessibility(getString(R.string.tickets_transfer_send_to))
        }
        showFragment(TmxSendToView.newInstance())
    }

    /**
     * Current step of the flow. The send-to and send-tickets pages consume the back key; seat
     * selection does not.
     */
    enum class TransferPage {
        PAGE_SEAT_SELECTION,
        PAGE_SEND_TO,
        PAGE_SEND_TICKETS
    }
    companion object {

        /**
         * Sheet height passed to setHeight in onViewCreated.
         */
        private const val HIGH_DIALOG = 480F
        private const val MAX_KEYBOARD_SIZE = 100

        /**
         * The only way to build the dialog with the argument keys that getTicketsFromArguments and
         * getIsBulkTransferEnabled read. The list is copied into an ArrayList because the Bundle
         * API requires one.
         */
        fun getInstance(
            tickets: List<TmxEventTicketsResponseBody.EventTicket>,
            isBulkTransferEnabled: Boolean
        ): TmxTransferDialogView {
            return TmxTransferDialogView().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("event_tickets", ArrayList(tickets))
                    putBoolean("bulk_transfer_enabled", isBulkTransferEnabled)
                }
            }
        }
    }
}
