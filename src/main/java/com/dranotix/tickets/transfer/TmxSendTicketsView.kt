/*
 * Two pages of the transfer dialog, plus a helper that makes a page opaque. TmxSendToView shows
 * one button that asks the parent Callback to open recipient entry. TmxSendTicketsView is the
 * recipient form. It seeds the name and contact from its arguments and keeps each field in Compose
 * state. Every edit goes straight to the parent TmxTransferDialogView, so the parent holds the
 * current values, and the parent also gets the default country code in onCreate. Both pages are
 * composed in the SDK theme over a surface-coloured background, so each hides the page beneath.
 */
package com.dranotix.tickets.transfer

import android.graphics.Color
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.LocaleHelper
import com.google.android.material.color.MaterialColors

/** The transfer's recipient form: name, email or phone (with country code) and a note. */
class TmxSendTicketsView : Fragment() {

    private val countriesSource = SupportedCountriesSource()
    /**
     * The fixed list of country options, in this order, ending with other.
     */
    val countries: List<CountryOption> = with(countriesSource) {
        listOf(unitedStates, canada, mexico, unitedKingdom, ireland, australia, newZealand, unitedArabEmirates, other)
    }
    /**
     * Starts at the option for the device's country ISO; held in Compose state so the country
     * button's text follows any change.
     */
    val selectedCountryCode: MutableState<CountryOption> =
        mutableStateOf(countriesSource.getCountryOptionByCountryISO(LocaleHelper.getCountryISO()))

    /**
     * Null when the parent is not a TmxTransferDialogView; then edits stay only in this fragment's
     * state.
     */
    val transferFragment: TmxTransferDialogView? get() = parentFragment as? TmxTransferDialogView

    /**
     * Not saved across recreation; onCreate seeds them again from the arguments.
     */
    private val firstName = mutableStateOf("")
    private val lastName = mutableStateOf("")
    private val emailOrPhone = mutableStateOf("")
    private val note = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        firstName.value = args.getString(ARG_FIRST_NAME).orEmpty()
        lastName.value = args.getString(ARG_LAST_NAME).orEmpty()
        // Email wins when present and non-empty, otherwise phone, otherwise empty; for example,
        // email "" and phone "555" gives "555".
        emailOrPhone.value = args.getString(ARG_EMAIL)?.takeIf { it.isNotEmpty() } ?: args.getString(ARG_PHONE).orEmpty()
        // The parent learns the default country even if the user never changes it.
        transferFragment?.setCountryCode(selectedCountryCode.value)
    }

    /**
     * coveringThePageBelow paints the background, so this page hides the one under it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { TicketsSDKTheme { Form() } } }.coveringThePageBelow()

    @androidx.compose.runtime.Composable
    private fun Form() {
        // Remembered so the open flag survives recomposition; the country button sets it to true.
        val expanded = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each edit of either name sends both, so the parent always holds the current
                // pair.
                OutlinedTextField(firstName.value, { firstName.value = it; sendName() }, Modifier.weight(1f), label = { Text(stringResource(R.string.tickets_assign_new_contacts_first_name)) })
                OutlinedTextField(lastName.value, { lastName.value = it; sendName() }, Modifier.weight(1f), label = { Text(stringResource(R.string.tickets_assign_new_contacts_last_name)) })
            }
            Row {
                TextButton(onClick = { expanded.value = true }) { Text(stringResource(selectedCountryCode.value.code)) }
                CountryCodeDropdownContent(expanded, this@TmxSendTicketsView)
                // The raw text goes to the parent; telling an email from a phone number is left to
                // validation.
                OutlinedTextField(emailOrPhone.value, { emailOrPhone.value = it; transferFragment?.setContactEmailOrPhone(it) },
                    Modifier.weight(1f), label = { Text(stringResource(R.string.tickets_transfer_email_or_phone)) })
            }
            OutlinedTextField(note.value, { note.value = it; transferFragment?.setNote(it) }, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.tickets_transfer_note)) })
        }
    }

    /**
     * Does nothing, returning null, when there is no dialog parent.
     */
    private fun sendName() = transferFragment?.setContactName(firstName.value, lastName.value)

    /** A first and last name and a valid email address or phone number. */
    fun isFormInputValid(): Boolean {
        // Trimmed so leading or trailing spaces do not fail the patterns; the stored value keeps
        // them.
        val contact = emailOrPhone.value.trim()
        // Either of Android's Patterns matchers may accept the contact; the whole trimmed string
        // must match.
        val validContact = Patterns.EMAIL_ADDRESS.matcher(contact).matches() || Patterns.PHONE.matcher(contact).matches()
        return firstName.value.isNotBlank() && lastName.value.isNotBlank() && validContact
    }

    companion object {
        private const val ARG_FIRST_NAME = "first_name"
        private const val ARG_LAST_NAME = "last_name"
        private const val ARG_EMAIL = "email"
        private const val ARG_PHONE = "phone"
        private const val ARG_TICKETS = "tickets"

        fun getInstance(
            firstName: String?,
            lastName: String?,
            email: String?,
            phone: String?,
            tickets: List<TmxEventTicketsResponseBody.EventTicket>
        ) = TmxSendTicketsView().apply {
            // Null strings are stored as null and read back as empty in onCreate; tickets are
            // copied to an ArrayList, a type bundleOf can store.
            arguments = bundleOf(
                ARG_FIRST_NAME to firstName, ARG_LAST_NAME to lastName, ARG_EMAIL to email, ARG_PHONE to phone,
                ARG_TICKETS to ArrayList(tickets)
            )
        }
    }
}

/** The transfer's "send to" step: the recipient is entered by hand. */
class TmxSendToView : Fragment() {

    /** What the send-to step and the recipient form report to the transfer dialog. */
    interface Callback {
        fun onEnterRecipientSelected()
        fun resetContactDetails()
        fun resetContactPhone()
        fun setContactEmail(email: String)
        fun setContactEmailOrPhone(emailOrPhone: String)
        fun setContactName(firstName: String?, lastName: String?)
        fun setContactPhone(phone: String)
        fun setCountryCode(countryOption: CountryOption)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                TicketsSDKTheme {
                    // Does nothing when the parent fragment does not implement Callback.
                    TextButton(onClick = { (parentFragment as? Callback)?.onEnterRecipientSelected() }, Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.tickets_transfer_enter_recipient))
                    }
                }
            }
        }.coveringThePageBelow()

    companion object {
        fun newInstance() = TmxSendToView()
    }
}

/**
 * A page of the transfer dialog, which adds each page over the last: drawn in the sheet's colour
 * over the whole container, so that it covers the page below.
 */
internal fun ComposeView.coveringThePageBelow(): ComposeView = apply {
    // Reads colorSurface from this view's theme, falling back to white when the attribute is not
    // set.
    setBackgroundColor(MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface, Color.WHITE))
}
