package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.BulkCancelUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAssigneeInProgressContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the assign sender screen. All state goes through one StateFlow, and each step (stepper,
 * step2, step3) is rebuilt from the use cases after a confirmation succeeds, so the UI never
 * patches tickets by hand.
 */
class AssignSenderViewModel(
	private val getAllTicketsUseCase: GetAllTicketsUseCase,
	private val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
	private val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
	private val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
	private val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
	private val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
	private val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
	private val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
	private val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
	private val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
	private val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
	private val contactValidatorUseCase: ContactValidator,
	private val getRecentContactsUseCase: GetRecentContactsUseCase,
	private val selectContactUseCase: SelectContactUseCase,
	private val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
	private val unselectContactUseCase: UnselectContactUseCase,
	private val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
	private val editAssigneeUseCase: EditAssigneeUseCase,
	private val deleteAssigneeUseCase: DeleteAssigneeUseCase,
	private val areAllTicketsAssigned: AreAllTicketsAssigned,
	private val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
	private val canLaunchTransferFlowFromStep1: CanLaunchTransferFlowFromStep1UseCase,
	private val canLaunchTransferFlowFromStep3: CanLaunchTransferFlowFromStep3UseCase,
	private val getCurrentStepUseCase: GetCurrentStepUseCase,
	private val saveNewContactUseCase: SaveNewContactUseCase,
	private val editContactUseCase: EditContactUseCase,
	private val getOwnerTicketUseCase: GetOwnerTicketUseCase,
	private val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
	private val abortAssignUseCase: AbortAssignUseCase,
	private val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
	private val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
	private val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
	private val storeEventUseCase: StoreEventUseCase,
	private val setAssignInProgress: SetAssignInProgressUseCase,
	private val getEvent: GetEventUseCase,
	private val getCountryCodeByCurrentPhoneRegionUseCase: GetCountryCodeByCurrentPhoneRegionUseCase,
	private val getCountryCodeByPhoneNumberUseCase: GetCountryCodeByPhoneNumberUseCase,
	private val getPhoneNumberWithoutCountryCode: GetPhoneNumberWithoutCountryCode,
	private val getCountryCodeOptionsUseCase: GetCountryCodeOptionsUseCase,
	private val getContactDetailsUseCase: GetContactDetailsUseCase,
	private val getTicketsForOwnerEdition: GetTicketsForOwnerEdition,
    private val getTicketsForAssigneeEdition: GetTicketsForAssigneeEditionUseCase,
    private val getConfirmedTickets: GetConfirmedTicketsForStep3UseCase,
    private val bulkCancelUseCase: BulkCancelUseCase,
    private val getAssigneeInProgressContact: GetAssigneeInProgressContactUseCase,
    private val configManager: ConfigManager
) : ViewModel() {

	// Starts from a default AssignSenderState. Only this class writes it; observers get the
	// read-only viewState below.
	private val _viewState = MutableStateFlow(AssignSenderState())
	val viewState: StateFlow<AssignSenderState> = _viewState

	var previousStep2State: AssignSenderState.Step2? = null

	// Each event runs in its own coroutine in viewModelScope, so it is cancelled when the
	// ViewModel is cleared. The Job is returned so a caller can join or cancel that one event.
	fun dispatch(event: AssignSenderEvents): Job = viewModelScope.launch {
		dispatchEvent(event = event)
	}

	// True only when the config holds at least one learn-more URL. An empty list hides or blocks
	// that entry point.
	fun validateAssignFlowLearnMoreURLs(): Boolean {
		return configManager.getAssignFlowLearnMoreURLs().isNotEmpty()
    }

	// The owner's step 2 selection is committed together with the chosen dependant tickets. Null
	// dependants are sent as an empty list, so the use case always gets a list.
	private suspend fun confirmOwnerOnStep2(dependantTickets: List<Ticket>?) {
		// Loading is emitted before the suspending call. Every branch below reads viewState.value
		// again after the call, so the result is applied to the latest state rather than a
		// snapshot taken here.
		_viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
		// Error messages that are null become an empty string. A SpecificError must carry an
		// AssignSenderError, or the cast below throws.
		when (val result = confirmOwnerTicketsUseCase(dependantTickets ?: emptyList())) {
			is BaseResult.GenericError -> _viewState.emit(
				viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.message ?: ""))
			)
			is BaseResult.NetworkError -> _viewState.emit(
				viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.message ?: ""))
			)
			is BaseResult.SpecificError -> _viewState.emit(
				viewState.value.copy(
					viewStatus = AssignSenderState.ViewStatus.SpecificError(result.error as AssignSenderError)
				)
			)
			is BaseResult.Success -> _viewState.emit(
				viewState.value.copy(
					viewStatus = AssignSenderState.ViewStatus.Idle,
					stepper = getCurrentStepUseCase(),
					step2 = viewState.value.step2?.copy(
						completed = true,
						ownerSelection = null,
						confirmed = AssignSenderState.Step2.Confirmed(
							ownerTicket = getOwnerTicketUseCase()!!,
							dependants = getOwnerDependantsUseCase()
						),
						isEditing = false
					),
					step3 = if (viewState.value.step3 != null) {
						// This branch keeps the existing step 3. Its ticket list and any confirmed
						// tickets are reloaded, because confirming the owner changes which tickets
						// are still available to assign.
						viewState.value.step3?.let { step3 ->
							// Refresh the already confirmed tickets of the existing step 3
							val confirmed = viewState.value.step3?.confirmed?.let { confirmed ->
								confirmed.copy(confirmedTickets = getConfirmedTickets())
							}
							// Other step 3 fields, such as an assignee selection in progress, are
							// carried over by copy.
							step3.copy(
								tickets = getAvailableAndConfirmedTicketsForAssignee(),
								confirmed = confirmed
							)
						}
					} else {
						// No step 3 exists yet, so one is created from the available tickets. Here
						// the confirmed part comes from a null step 3 and stays null.
						AssignSenderState.Step3(
							confirmed = viewState.value.step3?.confirmed?.copy(confirmedTickets = getConfirmedTickets()),
							tickets = getAvailableAndConfirmedTicketsForAssignee()
						)
					}
				)
			)
		}
	}

	// Commits the current assignee together with its dependant tickets. On success, step 3 stays
	// open until areAllTicketsAssigned() returns true, so several assignees can be added one after
	// another. If step 3 is null it stays null.
	private suspend fun confirmAssigneeOnStep3(contact: Contact, dependantTickets: List<Ticket>?) {
		// As in step 2, Loading comes first, and the result is merged into the state read after
		// the suspending call.
		_viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
		// On success, the previous confirmed block is replaced whole. It holds a notification for
		// this contact, with the accept message and the transfer-sent toast, and a reloaded list
		// of confirmed tickets.
		when (val result = confirmAssigneeUseCase(dependantTickets ?: emptyList())) {
			is BaseResult.GenericError -> _viewState.emit(
				viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.message ?: ""))
			)
			is BaseResult.NetworkError -> _viewState.emit(
				viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.message ?: ""))
			)
			is BaseResult.SpecificError -> _viewState.emit(
				viewState.value.copy(
					viewStatus = AssignSenderState.ViewStatus.SpecificError(result.error as AssignSenderError)
				)
			)
			is BaseResult.Success -> _viewState.emit(
				viewState.value.copy(
					viewStatus = AssignSenderState.ViewStatus.Idle,
					stepper = getCurrentStepUseCase(),
					step3 = viewState.value.step3?.copy(
						completed = areAllTicketsAssigned(),
						assigneeSelection = null,
						confirmed = AssignSenderState.Step3.Confirmed(
							transferSentOrCancelledNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
								contact,
								AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
									getAcceptTicketsMessageUseCase()
								),
								AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
									getTransferSentMessageUseCase()
								)
							),
							confirmedTickets = getConfirmedTickets()
						)
					)
				)
			)
		}
	}

	// Wraps the assignee's selectable tickets and marks only the one whose id matches the given
	// ticket as selected. For example, ids A, B, C with ticket B give [A:false, B:true, C:false].
	// The result is null when the use case returns null, and the given ticket is not added if its
	// id is absent.
	private suspend fun getSelectableTicketsForAssignee(
		ticket: Ticket
	): List<AssignSenderState.Step3.AssigneeSelection.SelectionTicket>? {
		return getTicketsForAssigneeUseCase()?.map { assigneeTicket ->
			AssignSenderState.Step3.AssigneeSelection.SelectionTicket(
				assigneeTicket,
				ticket.id == assigneeTicket.id
			)
		}
	}

}
