/*
 * The state is immutable, so each change is a copy in which a nested step is replaced as a whole.
 * Each step reports completion in its own way: Step1 by a non-null confirmed, Step2 and Step3 by
 * their completed flags. The goTo flags ask the UI to navigate away from the sheet. The show flags
 * and the nullable dialog fields hold overlays, each on the step that raised it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.annotation.StringRes
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase.AcceptTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase.CancelledTicketsMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase.TransferSentMessage
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee as DomainAssignee

/**
 * Everything the assign sheet shows: the three steps, the overlays and one-shot navigations.
 * A null step is not shown yet.
 */
data class AssignSenderState(
    val viewStatus: ViewStatus = ViewStatus.Idle,
    val stepper: Stepper = Stepper.OFF,
    val step1: Step1 = Step1(),
    val step2: Step2? = null,
    val step3: Step3? = null,
    @StringRes val snackMessage: Int? = null,
    val showTransferFAQ: Boolean = false,
) {
    /**
     * Error carries only a text to show; SpecificError carries a typed AssignSenderError the UI
     * can branch on.
     */
    sealed interface ViewStatus {
        data object Idle : ViewStatus
        data object Loading : ViewStatus
        data class Error(val message: String) : ViewStatus
        data class SpecificError(val error: AssignSenderError) : ViewStatus
    }

    data class Step1(
        val eventName: String = "",
        val options: Options? = null,
        val confirmed: Confirmed? = null,
    ) {
        /**
         * Completion depends only on confirmed, so Options can be set while the step is still
         * open.
         */
        fun isCompleted() = confirmed != null

        /**
         * Each flag raises a dialog or sheet before the flow goes on; goToTransferFlow sends the
         * user to transfer instead.
         */
        data class Options(
            val showTransferDisabled: Boolean = false,
            val showUnableToUnassign: Boolean = false,
            val showHasAssignedTickets: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
            val goToTransferFlow: Boolean = false,
        )

        /**
         * A marker: only whether it is present matters.
         */
        data object Confirmed
    }

    data class Step2(
        val tickets: List<Ticket> = emptyList(),
        val confirmed: Confirmed? = null,
        val dependantSelection: DependantSelection? = null,
        val editMode: Boolean = false,
        val confirmationDialog: Boolean = false,
        val showEditInProgressWarning: Boolean = false,
        val hasScannedTickets: Boolean = false,
        val completed: Boolean = false,
    ) {
        /**
         * Uses completed, not confirmed. A Confirmed can exist, for example showing the unassign
         * warning or the bulk cancel sheet, while the step is still open.
         */
        fun isCompleted() = completed

        /** A null selectedTicket means the group admin skipped this step. */
        data class Confirmed(
            val selectedTicket: Ticket?,
            val dependantTickets: List<Ticket>?,
            val showUnableToUnassignWarning: Boolean = false,
            val showBulkCancelAssignSheet: Boolean = false,
        )

        /**
         * The owner ticket's dependants are chosen here; preselectedTickets are already ticked
         * when the list opens. The confirm button is enabled by default.
         */
        data class DependantSelection(
            val ticket: Ticket?,
            val preselectedTickets: List<Ticket>?,
            val dependantTickets: List<Ticket>,
            val isConfirmButtonEnabled: Boolean = true,
            val isEditOperation: Boolean = false,
            val isTicketsListVisible: Boolean = false,
        )
    }

    /**
     * Like Step2, completed is a separate flag and not derived from confirmed.
     */
    data class Step3(
        val tickets: List<Ticket> = emptyList(),
        val completed: Boolean = false,
        val hasScannedTickets: Boolean = false,
        val confirmed: Confirmed? = null,
        val assigneeSelection: AssigneeSelection? = null,
        val showEditInProgressWarning: Boolean = false,
        val showNoTicketsAvailableForTransferWarning: Boolean = false,
        val showNoTransferrableTicketsError: Boolean = false,
        val goToTransferFlow: Boolean = false,
        val goToMyTickets: Boolean = false,
    ) {
        /**
         * Holds what follows a confirmed assign: the notification to send, the cancel dialog or an
         * incomplete update.
         */
        data class Confirmed(
            val transferSentOrCancelledNotification: TransferSentOrCancelledNotification? = null,
            val confirmedTickets: List<ConfirmedTicket> = emptyList(),
            val showCancelTransferDialog: CancelTransferDialog? = null,
            val assignUpdateIncomplete: AssignUpdateIncomplete? = null,
        ) {
            /**
             * The assignee is null by default, for a ticket assigned to no one.
             */
            data class ConfirmedTicket(
                val ticket: Ticket,
                val assignee: Assignee? = null,
            )

            /**
             * status is carried separately from isPending, and only isPending decides canEdit.
             */
            data class Assignee(
                val contact: Contact,
                val isAttended: Boolean,
                val isPending: Boolean,
                val selectedTicket: Ticket,
                val dependantTickets: List<Ticket>?,
                val status: DomainAssignee.Status,
            ) {
                /** Scanned tickets can no longer be edited or taken back. */
                val hasScannedTickets: Boolean get() = isAttended

                /** Only a transfer the recipient has not accepted yet can be changed. */
                val canEdit: Boolean get() = isPending
            }

            /**
             * Names the recipient and the ticket that the cancel confirmation is about.
             */
            data class CancelTransferDialog(val contact: Contact, val ticket: Ticket)

            /** Tells the recipient by SMS or mail, or with a toast when no app can send it. */
            data class TransferSentOrCancelledNotification(
                val contact: Contact,
                val mailOrSmsMessage: MailOrSmsMessage,
                val toastMessage: ToastMessage,
            ) {
                /**
                 * The accepted message can be null because GetAcceptTicketsMessageUseCase returns
                 * null when no assignee is stored.
                 */
                sealed interface MailOrSmsMessage {
                    data class TicketsAccepted(val message: AcceptTicketsMessage?) : MailOrSmsMessage
                    data class TicketsCancelled(val message: CancelledTicketsMessage) : MailOrSmsMessage
                }

                /**
                 * A cancelled transfer's toast carries no data; a sent one carries the message.
                 */
                sealed interface ToastMessage {
                    data class TransferSent(val message: TransferSentMessage) : ToastMessage
                    data object TransferCancelled : ToastMessage
                }
            }
        }

        /**
         * The recipient choice for one ticket. selectContact is used while a contact is being
         * chosen, and contactSelected once one has been chosen.
         */
        data class AssigneeSelection(
            val ticket: Ticket,
            val selectContact: SelectContact? = null,
            val contactSelected: ContactSelected? = null,
        ) {
            /**
             * Pairs a ticket with whether it is ticked in the list.
             */
            data class SelectionTicket(val ticket: Ticket, val isSelected: Boolean)

            /**
             * previousContact is set while an existing assignee's recipient is being replaced.
             */
            data class SelectContact(
                val recentContacts: List<Contact>? = null,
                val source: Source? = null,
                val launchContactPicker: Boolean = false,
                val contactDetails: ContactDetails? = null,
                val previousContact: Contact? = null,
            ) {
                /**
                 * Mail and Phone each hold an optional default contact and a validation error;
                 * only Phone needs a country selector.
                 */
                sealed interface Source {
                    data class Mail(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null,
                    ) : Source

                    data class Phone(
                        val defaultContact: Contact? = null,
                        val error: ContactErrorType? = null,
                        val countrySelector: CountrySelector,
                    ) : Source
                }

                /**
                 * The list opens closed by default, with one option already selected.
                 */
                data class CountrySelector(
                    val selectedCountryOption: CountryOption,
                    val countryOptions: List<CountryOption>,
                    val isCountriesSelectorOpened: Boolean = false,
                )
            }

            data class ContactSelected(
                val contact: Contact,
                val dependantTickets: List<Ticket>?,
                val preselectedTickets: List<Ticket>?,
                val isConfirmButtonEnabled: Boolean = true,
                val isTicketsListVisible: Boolean = false,
                val isEdit: Boolean = false,
                val showConfirmContactEditDialog: ConfirmContactEditDialog? = null,
            ) {
                /**
                 * Mirrors isEdit.
                 */
                fun isEditOperation() = isEdit

                /**
                 * Holds the old and new recipients so the dialog can show the change before it is
                 * confirmed.
                 */
                data class ConfirmContactEditDialog(
                    val previousContact: Contact,
                    val updatedContact: Contact,
                )
            }
        }
    }
}
