/*
 * Declares the two halves of the ticket transfer dialog: the View draws screens and feedback, and
 * the Presenter takes user actions and form input. In the presenter shown, start opens seat
 * selection. The recipient screens and the way back to seat selection are redrawn from values the
 * setters stored earlier. onTransferClicked runs the checks and starts the transfer, and its
 * result comes back through the View's progress, error and dismiss calls. The setters must run
 * before onTransferClicked, since that call reads only what was stored.
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * Contract interface for the SDK Transfer Dialog
 */
interface TmxTransferDialogContract {

    /**
     * Calls the presenter makes on the dialog. The screen methods switch which screen is shown.
     * Every path that calls showProgress(true) later calls showProgress(false) or
     * onTransferInitiateStarted, so the view should expect either one to follow.
     */
    interface View {
        /**
         * Show the "Send To..." screen of the transfer tickets flow
         */
        fun showSendToFragment()

        /**
         * Show the select seats screen of the transfer tickets flow
         */
        fun showSeatSelectionFragment(eventTickets: List<EventTicket>?)

        /**
         * Show the select seats screen of the transfer tickets flow with a preselected seats.
         */
        fun showSeatSelectionFragmentWithPreselectedSeats(
            eventTickets: List<EventTicket>?,
            selectedTickets: List<EventTicket>?, // Tickets previously selected by the user
            selectedGroupKey: String? // Selected way of selecting tickets
        )

        /**
         * Show the enter recipient info side of the "Send To..." of the transfer tickets flow
         */
        fun showSendTicketsFragment(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            selectedTickets: List<EventTicket>?
        )

        /**
         * Dismiss dialog without remembering fragment state
         */
        fun dismissWithStateLoss()

        /**
         * Show Progress
         * @param display
         */
        fun showProgress(display: Boolean)

        /**
         * Initiate Transfer Success
         */
        fun onTransferInitiateResponse(tickets: List<EventTicket>, transferResponseBody: TmxInitiateTransferResponseBody?)

        /**
         * Initiate Transfer
         */
        fun onTransferInitiateStarted(postBody: InitiateTransferPostBody)

        /**
         * Show an error
         */
        fun showError(error: TmxTransferError?)

        /**
         * Show an invalid number error
         */
        fun showInvalidNumberError()

        /**
         * Show number parse error
         */
        fun showNumberParseError()

        /**
         * Show the Offline error
         */
        fun showOfflineError()

        /**
         * Show error message to retry transfer
         */
        fun showErrorMessageToRetry()

        /**
         * The presenter shows this when the event's source is HOST and the recipient matches the
         * sender. That check runs before form validation, so this dialog wins over any input
         * error.
         */
        fun showNeedDifferentRecipientDialog()
    }

    /**
     * Actions the dialog forwards to the presenter. The set and reset methods only update stored
     * state. onTransferClicked is suspend, so it must be called from a coroutine, and it receives
     * the connectivity and form-validity results from the caller.
     */
    interface Presenter {

        /**
         * Start the model and set the default view
         */
        fun start()

        /**
         * Back button taped on "Send To..." screen
         */
        fun backToSeatsTapped()

        /**
         * Transfer was clicked in the "Send Tickets" screen
         */
        suspend fun onTransferClicked(
            isOnline: Boolean,
            isFormInputValid: Boolean,
            tmxCreateTransferListener: TmxCreateTransferListener?
        )

        /**
         * Seat Selection "Enter Recipient" was tapped on the Seat Selection screen
         */
        fun enterRecipientTapped()

        /**
         * "Send Tickets" button was tapped on the "Send To..."
         */
        fun sendToTapped()

        /**
         * Phone number typed in selected
         * @param phone number selected
         */
        fun setContactPhone(phone: String)

        /**
         * Email typed in selected
         * @param email email selected
         */
        fun setContactEmail(email: String)

        /**
         * Name typed in selected
         * @param firstName
         * @param lastName
         */
        fun setContactName(firstName: String?, lastName: String?)

        /**
         * Country code selected
         * @param countryOption
         */
        fun setCountryCode(countryOption: CountryOption)

        /**
         * Optional note set
         * @param note
         */
        fun setNote(note: String?)

        /**
         * Set Selected Group Key from Seat Selection screen
         * @param groupKey
         */
        fun setSelectedGroupKey(groupKey: String?)

        /**
         * Set Selected Tickets from Seat Selection screen
         * @param mSelectedTickets
         */
        fun setSelectedTickets(mSelectedTickets: List<EventTicket>?)

        /**
         * Reset contact details on side
         */
        fun resetContactDetails()

        /**
         * Reset contact phone number
         */
        fun resetContactPhone()
    }
}
