/*
 * Defines every UI event for the flow of assigning tickets from a sender as one sealed interface.
 * Events start a new assignment or edit one in progress, then act on the owner's ticket, the
 * attending question, and each assignee's contact and tickets. The nested plain interfaces only
 * group events by step. Objects are events without data, and data classes carry the tickets,
 * contacts or flags the step needs.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Only the objects, data classes and enum entries implement this sealed interface. The grouping
 * interfaces do not, so an exhaustive when over it must list each concrete event and cannot match
 * a whole group.
 */
sealed interface AssignSenderEvents {
    /**
     * Carries the assignment already in progress with its event, whereas NewAssign carries the
     * event alone.
     */
    data class EditAssign(val event: Event, val assignInProgress: AssignInProgress) :
        AssignSenderEvents

    data class NewAssign(val event: Event) : AssignSenderEvents

    /**
     * Acts as a namespace, not an event, so a value can never be an OnOwner.
     */
    interface OnOwner {

        object Skip : AssignSenderEvents

        object Cancel : AssignSenderEvents

        interface SelectTicket {

            /**
             * The dependent-assignment flag travels with the click instead of being read from
             * elsewhere at handling time.
             */
            data class Click(
                val ticket: Ticket,
                val assignToDependentEnabled: Boolean,
            ) : AssignSenderEvents
        }

        interface TicketConfirmed {
            /**
             * Several simple names repeat across groups, so code must refer to each event by its
             * qualified path. Examples are BulkCancel, DismissBulkCancelSheet and
             * OnDismissEditInProgressWarning here and under OnAttending or OnAssignee.Confirmed.
             */
            object BulkCancel : AssignSenderEvents

            object DismissBulkCancelSheet : AssignSenderEvents

            object OnCancelRemoveAssign : AssignSenderEvents

            object OnConfirmRemoveAssign : AssignSenderEvents

            object OnDismissEditInProgressWarning : AssignSenderEvents

            object DismissUnassignTicketWarning : AssignSenderEvents

            data class Reset(
                val isGroupAdmin: Boolean
            ) : AssignSenderEvents

            /**
             * The owner ticket may be null, so handlers of this edit must cope with no ticket.
             */
            data class Edit(val isGroupAdmin: Boolean, val ownerTicket: Ticket?) : AssignSenderEvents
        }

        interface TicketSelected {
            /**
             * The dependant list is nullable, so null and an empty list are distinct payloads.
             * Data class equality compares list contents, so two Confirm events with equal tickets
             * are equal.
             */
            data class Confirm(
                val ticket: Ticket,
                val dependantTickets: List<Ticket>?,
            ) : AssignSenderEvents

            /**
             * All three fields are nullable, so an Edit may carry no ticket and no lists at all.
             */
            data class Edit(
                val ticket: Ticket?,
                val preselectedTickets: List<Ticket>?,
                val editedDependantTickets: List<Ticket>?,
            ) : AssignSenderEvents

            object Cancel : AssignSenderEvents

            data class SwitchTicketsVisibility(
                val isOn: Boolean
            ) : AssignSenderEvents

            /**
             * Selection state arrives as a map from String keys to Boolean, not as a single
             * toggle.
             */
            data class SelectedDependantTicketsChanged(
                val selectedDependantTickets: Map<String, Boolean>
            ) : AssignSenderEvents
        }
    }

    /**
     * Both reset events are singleton objects, so every dispatch of one is the same instance.
     */
    object OnResetSnackMessage : AssignSenderEvents

    object OnResetNavigations : AssignSenderEvents

    interface OnAttending {
        object DismissHasTicketsAssignedWarning : AssignSenderEvents

        object DismissUnableToUnassignWarning : AssignSenderEvents

        object DismissBulkCancelSheet : AssignSenderEvents

        object Reset : AssignSenderEvents

        object BulkCancel : AssignSenderEvents

        object Yes : AssignSenderEvents

        object No : AssignSenderEvents

        object DismissTransferDisabledWarning : AssignSenderEvents
    }

    interface OnAssignee {
        interface Confirmed {
            /**
             * Confirm needs both the contact and that assignee's ticket to identify which transfer
             * to cancel.
             */
            interface CancelTransferDialog {

                data class Confirm(
                    val contact: Contact,
                    val assigneeTicket: Ticket,
                ) : AssignSenderEvents

                object Dismiss : AssignSenderEvents

            }

            data class Delete(val contact: Contact, val ticket: Ticket) : AssignSenderEvents

            data class Edit(val contact: Contact) : AssignSenderEvents

            object OnDismissEditInProgressWarning : AssignSenderEvents
        }

        interface TicketSelected {

            interface SelectContact {

                interface AddFromMyContacts {
                    object Dismiss : AssignSenderEvents

                    object Click : AssignSenderEvents

                    /**
                     * Shares its name with the enclosing SelectContact interface, so it is reached
                     * as SelectContact.AddFromMyContacts.SelectContact.
                     */
                    data class SelectContact(
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean
                    ) : AssignSenderEvents

                    /**
                     * Carries the Android content Uri of the picked contact, leaving the details
                     * to be looked up from it.
                     */
                    data class RequestContactDetails(val contactUri: Uri) : AssignSenderEvents
                }

                interface EnterManually {
                    object UseMail : AssignSenderEvents

                    /**
                     * Both Click and UsePhone carry the device's country code string, while
                     * UseMail needs none.
                     */
                    data class Click(val systemCountryCode: String) : AssignSenderEvents

                    data class UsePhone(val systemCountryCode: String) : AssignSenderEvents

                    object Cancel : AssignSenderEvents

                    data class Confirm(
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean

                    ) : AssignSenderEvents

                    /**
                     * Because the enum implements the sealed interface, each of its three
                     * constants is an event on its own.
                     */
                    enum class AssignUpdateIncomplete : AssignSenderEvents {
                        GoBack,
                        Edit,
                        CloseEdit
                    }

                    /**
                     * The sendOne flag and the optional dependant tickets travel with the contact
                     * being edited.
                     */
                    data class EditContact(
                        val contact: Contact,
                        val dependantTickets: List<Ticket>?,
                        val sendOne: Boolean
                    ) : AssignSenderEvents

                    data class OpenCountrySelector(
                        val countryOption: CountryOption
                    ) : AssignSenderEvents

                    object DismissCountrySelector : AssignSenderEvents

                    data class SelectCountryOption(
                        val countryOption: CountryOption
                    ) : AssignSenderEvents

                }

                interface FromRecent {
                    data class Select(
                        val ticket: Ticket,
                        val contact: Contact,
                        val assignToDependentEnabled: Boolean
                    ) : AssignSenderEvents
                }

                /**
                 * Cancel here and ContactSelected.Cancel are different classes with the same
                 * shape, so a Ticket alone does not tell them apart.
                 */
                data class Cancel(val ticket: Ticket) : AssignSenderEvents
            }

            interface ContactSelected {

                /**
                 * Unlike OnOwner.TicketSelected.Confirm, the dependant list here is non-null.
                 */
                data class Confirm(
                    val contact: Contact,
                    val ticket: Ticket,
                    val dependantTickets: List<Ticket>,
                ) : AssignSenderEvents

                data class Edit(
                    val isGroupAdmin: Boolean,
                    val contact: Contact,
                    val preselectedTickets: List<Ticket>?,
                    val editedDependantTickets: List<Ticket>?,
                ) : AssignSenderEvents

                data class UnselectContact(val ticket: Ticket) : AssignSenderEvents

                data class Cancel(val ticket: Ticket) : AssignSenderEvents

                data class SwitchTicketsVisibility(val isOn: Boolean) : AssignSenderEvents

                object DismissUnableToAssignSeatWarning : AssignSenderEvents

                object DismissConfirmContactEditDialog : AssignSenderEvents

                /**
                 * Unlike the owner's variant, this one also names the contact whose dependant
                 * selection changed.
                 */
                data class SelectedDependantTicketsChanged(
                    val contact: Contact,
                    val selectedDependantTickets: Map<String, Boolean>
                ) : AssignSenderEvents

                /**
                 * These four objects carry no data and signal only that a notification or composer
                 * step finished.
                 */
                object NotificationSent : AssignSenderEvents

                object MessageComposerClosed : AssignSenderEvents

                object TransferCancelledNotified : AssignSenderEvents

                object MessageComposerClosedForTransferCancelled : AssignSenderEvents

            }
        }

        interface SelectTicket {

            data class Assign(val ticket: Ticket) : AssignSenderEvents
        }

        /**
         * Assignee-wide dismissals and navigation requests sit directly under OnAssignee, outside
         * any ticket or contact step.
         */
        object DismissNoTicketsAvailableForTransferWarning : AssignSenderEvents

        object DismissNoTransferrableTicketsError : AssignSenderEvents

        object RequestStartTransfer : AssignSenderEvents

        object ReturnToMyTickets : AssignSenderEvents
    }

    /**
     * OnAbort and OnLearnMoreClick belong to no step group and are dispatched at the top level.
     */
    object OnAbort : AssignSenderEvents

    object OnLearnMoreClick : AssignSenderEvents
}
