/*
 * Connects the transfer dialog view to TmxTransferDialogModel. Setters write the user's choices
 * into the model, and the navigation methods read them back so a screen comes back filled in.
 * onTransferClicked checks connectivity, self-transfer and input in that order, then calls the
 * model's initiateTransfer. It parses the JSON string that call returns into an
 * InitiateTransferPostBody for the view. The final outcome arrives later through
 * mTransferListener. On completion, the listener saved by the last onTransferClicked is told, and
 * then the dialog closes.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.NumberInvalidException

@Instrumented
class TmxTransferDialogPresenter(private val model: TmxTransferDialogModel) : BasePresenter<TmxTransferDialogContract.View>(),
    TmxTransferDialogContract.Presenter {

    /**
     * Given to model.initiateTransfer. These callbacks report the final result after the post body
     * has been handed to the view.
     */
    private val mTransferListener = object : TmxTransferDialogListener {
        override fun onTransferCompleted() {
            notifyTransferCompleted()
        }

        // On failure the dialog stays open with a retry message, and createTransferListener is not
        // notified.
        override fun onTransferFailed(error: TmxTransferError) {
            view?.showProgress(false)
            view?.showError(error)
            view?.showErrorMessageToRetry()
        }
    }

    /**
     * Set at the start of every onTransferClicked, even one rejected by the checks, and read only
     * on completion.
     */
    private var createTransferListener: TmxCreateTransferListener? = null

    /**
     * Reports model.transferringTickets before clearing them, so the listener gets the tickets
     * just sent; null becomes an empty list.
     */
    private fun notifyTransferCompleted() {
        view?.showProgress(false)
        createTransferListener?.onTransferCreateResponse(model.transferringTickets ?: emptyList(), model.transferInitiateResponseBody)

        model.clearTransferringTickets()
        view?.dismissWithStateLoss()
    }

    override fun backToSeatsTapped() {
        // Brings back the earlier selection and group key so the user's choice survives the round
        // trip.
        view?.showSeatSelectionFragmentWithPreselectedSeats(model.eventTickets, model.selectedTickets, model.selectedGroupKey)
    }

    override fun enterRecipientTapped() {
        // Prefills the recipient form from the model, so entries made earlier are shown again.
        view?.showSendTicketsFragment(
            model.contactFirstName,
            model.contactLastName,
            model.contactEmail,
            model.contactPhone,
            model.selectedTickets
        )
    }

    override suspend fun onTransferClicked(isOnline: Boolean,
                                           isFormInputValid: Boolean,
                                           tmxCreateTransferListener: TmxCreateTransferListener?) {
        createTransferListener = tmxCreateTransferListener

        if (!isOnline) {
            view?.showOfflineError()
            return
        }

        if (model.source == EventSource.HOST && model.isRecipientEqualSender()) {
            view?.showNeedDifferentRecipientDialog()
            return
        }

        // An invalid phone number gets its own error. Any other invalid input returns with no
        // message from here.
        if (!isFormInputValid || !model.validPhoneNumber) {
            if (!model.validPhoneNumber) {
                view?.showInvalidNumberError()
            }
            return
        }
        // Progress is shown only once every check has passed.
        view?.showProgress(true)

        // Number exceptions become null and fall into the retry branch below. For example, a
        // NumberFormatException shows the parse error, then hides progress and shows the retry
        // message.
        val transferResponse: String? = try {
            model.initiateTransfer(mTransferListener)
        } catch (e: NumberInvalidException) {
            view?.showInvalidNumberError()
            null
        } catch (e: NumberFormatException) {
            view?.showNumberParseError()
            null
        }
        // Parsing is skipped when the response is null. A null parse result also takes the retry
        // branch.
        val initiateTransferPostBody = transferResponse?.let {
            GsonInstrumentation.fromJson(Gson(), transferResponse, InitiateTransferPostBody::class.java)
        }
        if(transferResponse != null && initiateTransferPostBody != null) {
            // Progress stays on here, and mTransferListener hides it later.
            view?.onTransferInitiateStarted(initiateTransferPostBody)
        } else {
            view?.showProgress(false)
            view?.showErrorMessageToRetry()
        }
    }

    override fun resetContactDetails() {
        model.resetContactDetails()
    }

    override fun resetContactPhone() {
        model.resetContactPhone()
    }

    override fun sendToTapped() {
        view?.showSendToFragment()
    }

    /**
     * These setters hand the values to the model, which records the recipient type.
     */
    override fun setContactEmail(email: String) {
        model.setContactEmail(email)
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        model.setContactName(firstName, lastName)
    }

    override fun setContactPhone(phone: String) {
        model.setContactPhone(phone)
    }

    override fun setCountryCode(countryOption: CountryOption) {
        model.setCountryCode(countryOption)
    }

    override fun setNote(note: String?) {
        model.note = note
    }

    override fun setSelectedGroupKey(groupKey: String?) {
        model.selectedGroupKey = groupKey
    }

    override fun setSelectedTickets(mSelectedTickets: List<EventTicket>?) {
        model.selectedTickets = mSelectedTickets
    }

    override fun start() {
        // The first screen lists all of the event's tickets with nothing preselected.
        view?.showSeatSelectionFragment(model.eventTickets)
    }
}
