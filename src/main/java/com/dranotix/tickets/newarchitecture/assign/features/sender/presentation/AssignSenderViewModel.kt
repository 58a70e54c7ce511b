/*
 * Runs a three-step assign screen. In step 1 the owner says whether they attend, in step 2 they
 * pick their own ticket and dependants, and in step 3 the remaining tickets go to contacts. The UI
 * sends AssignSenderEvents through dispatch, and handle routes each one to a branch. A branch
 * calls use cases that hold the assign data, then copies their answers back into the part of
 * AssignSenderState it owns and writes that to the single state flow. The step events read the
 * event and state that startAssign stores and seeds from NewAssign or EditAssign. The only other
 * state shared between events is the previousStep2State snapshot, used to undo an owner edit.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignInProgress
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step1
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.ContactSelected
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification as Notification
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
 * Every dependency is a use case or the config manager. The ticket, owner, assignee and contact
 * data stay behind those use cases, and this class only mirrors their results into view state.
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

	// Every write goes either through emit in the two confirm helpers or through update, which
	// assigns value directly. Both replace the whole state object.
	private val _viewState = MutableStateFlow(AssignSenderState())
	// StateFlow compares values with equals, so an update that yields an equal state does not
	// reach collectors again.
	val viewState: StateFlow<AssignSenderState> = _viewState

	// Holds a copy of step 2 taken when an owner edit starts (TicketConfirmed.Edit).
	// OnOwner.Cancel, or TicketSelected.Cancel during an edit, puts it back. It is set to null
	// after a successful edit or a cancel, so the next edit takes a fresh copy.
	var previousStep2State: AssignSenderState.Step2? = null

	// Each event runs in its own coroutine on viewModelScope, so two events can interleave
	// wherever a use case suspends. The returned Job lets the caller wait for the event or cancel
	// it.
	fun dispatch(event: AssignSenderEvents): Job = viewModelScope.launch {
		dispatchEvent(event = event)
	}

	// True when the config returns a non-empty set of learn-more URLs.
	fun validateAssignFlowLearnMoreURLs(): Boolean {
		return configManager.getAssignFlowLearnMoreURLs().isNotEmpty()
    }

	// Confirms the owner's chosen ticket. It shows Loading, calls the use case, and on failure
	// maps the result to an error status the same way showError does. On success it marks step 2
	// complete and reads the owner ticket and dependants back from the use cases. The !! assumes
	// the owner ticket is stored once confirmation succeeds. Step 3 is refreshed if it already
	// exists, or created otherwise.
	private suspend fun confirmOwnerOnStep2(dependantTickets: List<Ticket>?) {
		_viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
		// A null dependant list becomes an empty one, so the use case always gets a list.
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
						dependantSelection = null,
						confirmed = AssignSenderState.Step2.Confirmed(
							selectedTicket = getOwnerTicketUseCase()!!,
							dependantTickets = getOwnerDependantsUseCase()
						),
						editMode = false
					),
					step3 = if (viewState.value.step3 != null) {
						// An existing step 3 keeps whatever is open on screen. Only its ticket
						// list and its confirmed tickets are refreshed, and confirmed stays null
						// if it was null.
						viewState.value.step3?.let { step3 ->
							// Refresh the already confirmed tickets of the existing step 3
							val confirmed = viewState.value.step3?.confirmed?.let { confirmed ->
								confirmed.copy(confirmedTickets = getConfirmedTickets())
							}
							step3.copy(
								tickets = getAvailableAndConfirmedTicketsForAssignee(),
								confirmed = confirmed
							)
						}
					} else {
						// Step 3 is null in this branch, so the confirmed expression gives null
						// and the new step 3 starts with only its ticket list.
						AssignSenderState.Step3(
							confirmed = viewState.value.step3?.confirmed?.copy(confirmedTickets = getConfirmedTickets()),
							tickets = getAvailableAndConfirmedTicketsForAssignee()
						)
					}
				)
			)
		}
	}

	// Confirms the selected contact for the selected assignee ticket and its dependants. Errors
	// map as in confirmOwnerOnStep2. On success the open selection closes, completed reflects
	// whether every ticket is now assigned, and confirmed is replaced by a new Confirmed. The new
	// Confirmed carries a notification for this contact, holding the accept-tickets mail or SMS
	// text and the transfer-sent toast. Its other fields go back to their defaults.
	private suspend fun confirmAssigneeOnStep3(contact: Contact, dependantTickets: List<Ticket>?) {
		_viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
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

	// Returns null when the use case has no tickets for the assignee. Otherwise it wraps each
	// ticket with a flag that is true only for the ticket whose id matches the given one.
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

	// Runs one event to its end. A call that throws (a failed request the repository does not
	// wrap) ends as the generic error sheet instead of crashing the screen.
	private suspend fun dispatchEvent(event: AssignSenderEvents) {
		try {
			handle(event)
		} catch (e: Exception) {
			// A null exception message becomes an empty string, the same as for error results in
			// showError.
			update { it.copy(viewStatus = AssignSenderState.ViewStatus.Error(e.message ?: "")) }
		}
	}

	// One branch per event, grouped as general, step 1, step 2 and step 3. Events not listed fall
	// through to else and change nothing.
	private suspend fun handle(event: AssignSenderEvents) {
		when (event) {
			is AssignSenderEvents.NewAssign -> startAssign(event.event, null)
			is AssignSenderEvents.EditAssign -> startAssign(event.event, event.assignInProgress)
			AssignSenderEvents.OnResetSnackMessage -> update { it.copy(snackMessage = null) }
			// Clears the one-shot flags after the UI has acted on them: FAQ, transfer-flow and
			// my-tickets navigation. It also sets the status back to Idle, which also dismisses a
			// shown error. A null step 1 options or step 3 stays null.
			AssignSenderEvents.OnResetNavigations -> update {
				it.copy(
					viewStatus = AssignSenderState.ViewStatus.Idle,
					showTransferFAQ = false,
					step1 = it.step1.copy(options = it.step1.options?.copy(goToTransferFlow = false)),
					step3 = it.step3?.copy(goToTransferFlow = false, goToMyTickets = false)
				)
			}
			// The flag stays set until OnResetNavigations clears it.
			AssignSenderEvents.OnLearnMoreClick -> update { it.copy(showTransferFAQ = true) }
			// Only calls the use case; the view state is left as it is.
			AssignSenderEvents.OnAbort -> abortAssignUseCase()

			// Step 1
			AssignSenderEvents.OnAttending.Yes -> update {
				it.copy(
					stepper = Stepper.STEP_1,
					step1 = it.step1.copy(options = null, confirmed = Step1.Confirmed),
					step2 = newStep2()
				)
			}
			AssignSenderEvents.OnAttending.No -> {
				// Each transfer status opens exactly one flag on a new Options, so any flag from
				// an earlier answer is dropped. For example, ENABLED sets goToTransferFlow, which
				// OnResetNavigations clears after navigation.
				val options = when (canLaunchTransferFlowFromStep1()) {
					CanLaunchTransferFlowFromStep1UseCase.TransferStatus.ENABLED -> Step1.Options(goToTransferFlow = true)
					CanLaunchTransferFlowFromStep1UseCase.TransferStatus.NOT_AVAILABLE -> Step1.Options(showTransferDisabled = true)
					CanLaunchTransferFlowFromStep1UseCase.TransferStatus.WARNING -> Step1.Options(showHasAssignedTickets = true)
					CanLaunchTransferFlowFromStep1UseCase.TransferStatus.HAS_TICKETS_SCANNED -> Step1.Options(showUnableToUnassign = true)
					CanLaunchTransferFlowFromStep1UseCase.TransferStatus.BULK_CANCEL_AVAILABLE -> Step1.Options(showBulkCancelAssignSheet = true)
				}
				update { it.copy(step1 = it.step1.copy(options = options)) }
			}
			// Both bulk-cancel events, from the step 1 sheet and the step 2 sheet, run the same
			// cancel.
			AssignSenderEvents.OnAttending.Reset -> resetAttendance()
			AssignSenderEvents.OnAttending.BulkCancel,
			AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel -> bulkCancel()
			// These dismiss events go through updateOptions, so once attendance is confirmed,
			// dismissing the last warning removes the options.
			AssignSenderEvents.OnAttending.DismissTransferDisabledWarning -> updateOptions { it.copy(showTransferDisabled = false) }
			AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning -> updateOptions { it.copy(showUnableToUnassign = false) }
			AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning -> updateOptions { it.copy(showHasAssignedTickets = false) }
			AssignSenderEvents.OnAttending.DismissBulkCancelSheet -> updateOptions { it.copy(showBulkCancelAssignSheet = false) }

			// Step 2
			AssignSenderEvents.OnOwner.Skip -> update {
				it.copy(
					stepper = Stepper.STEP_2,
					step2 = it.step2?.copy(
						completed = true,
						editMode = false,
						dependantSelection = null,
						confirmed = Step2.Confirmed(selectedTicket = null, dependantTickets = null)
					),
					step3 = newStep3(it.step3)
				)
			}
			AssignSenderEvents.OnOwner.Cancel -> {
				// Puts back the snapshot from before the edit or, without one, just leaves edit
				// mode. The snapshot is then dropped so a later edit takes its own.
				update { it.copy(step2 = previousStep2State ?: it.step2?.copy(editMode = false)) }
				previousStep2State = null
			}
			is AssignSenderEvents.OnOwner.SelectTicket.Click -> {
				// The ticket is stored first, so the dependant lookup excludes or relates to it as
				// the use case decides. With dependants on, the dependant picker opens with
				// nothing preselected. With dependants off, the ticket is confirmed at once with
				// no dependants.
				selectOwnerTicketUseCase(event.ticket)
				if (event.assignToDependentEnabled) {
					val dependants = getTicketsForOwnerDependantsUseCase()
					updateStep2 { it.copy(dependantSelection = Step2.DependantSelection(event.ticket, emptyList(), dependants)) }
				} else {
					confirmOwnerOnStep2(emptyList())
				}
			}
			is AssignSenderEvents.OnOwner.TicketSelected.Confirm -> confirmOwnerOnStep2(event.dependantTickets)
			is AssignSenderEvents.OnOwner.TicketSelected.Edit -> {
				// Loading is shown before the edit call. On success the snapshot is dropped, step
				// 2 leaves edit mode with the owner data read back from the use cases, and step 3
				// is refreshed only if it exists. On failure the edit UI stays as it is, so the
				// user can retry or cancel.
				update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
				val result = editOwnerTicketsUseCase(event.preselectedTickets, event.editedDependantTickets)
				if (result is BaseResult.Success) {
					previousStep2State = null
					update {
						it.copy(
							viewStatus = AssignSenderState.ViewStatus.Idle,
							step2 = it.step2?.copy(
								editMode = false,
								dependantSelection = null,
								confirmed = Step2.Confirmed(getOwnerTicketUseCase(), getOwnerDependantsUseCase())
							),
							step3 = it.step3?.let { step3 -> newStep3(step3) }
						)
					}
				} else showError(result)
			}
			AssignSenderEvents.OnOwner.TicketSelected.Cancel -> {
				val step2 = viewState.value.step2
				// In an edit, cancelling restores the snapshot, or else closes the picker and
				// leaves edit mode. The owner selection in the store is not touched.
				if (step2?.dependantSelection?.isEditOperation == true) {
					update { it.copy(step2 = previousStep2State ?: step2.copy(dependantSelection = null, editMode = false)) }
					previousStep2State = null
				} else {
					// Clearing the owner also clears the assign data, which is only safe before
					// anyone else has tickets.
					if (getCurrentStepUseCase() != Stepper.STEP_3) unselectOwnerTicketUseCase()
					updateStep2 { it.copy(dependantSelection = null) }
				}
			}
			is AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility ->
				updateStep2 { it.copy(dependantSelection = it.dependantSelection?.copy(isTicketsListVisible = event.isOn)) }
			is AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged -> updateStep2 {
				// For a new selection the confirm button is always enabled. In an edit it is
				// enabled only when the set of selected ids differs from the preselected ids.
				// Example: preselected A and B, with the map {A=true, B=true, C=false}, gives {A,
				// B}, so the button is disabled. Turning C on gives {A, B, C}, so it is enabled.
				it.copy(dependantSelection = it.dependantSelection?.let { selection ->
					selection.copy(
						isConfirmButtonEnabled = !selection.isEditOperation ||
								event.selectedDependantTickets.selectedIds() != selection.preselectedTickets.ids()
					)
				})
			}
			is AssignSenderEvents.OnOwner.TicketConfirmed.Edit -> {
				// An owner edit cannot start while a step 3 assignee selection is open. A warning
				// flag is shown instead, and the snapshot is not taken.
				if (viewState.value.step3?.assigneeSelection != null) {
					updateStep2 { it.copy(showEditInProgressWarning = true) }
					return
				}
				previousStep2State = viewState.value.step2
				// A null owner ticket means the owner skipped. Confirmed is cleared so the full
				// ticket list shows for a fresh pick. Otherwise the dependant picker opens in edit
				// mode, preselecting the current dependants and listing every other ticket. Its
				// confirm button starts disabled until the selection changes, and the list starts
				// expanded when there are preselected dependants.
				val edition = getTicketsForOwnerEdition()
				val ownerTicket = event.ownerTicket
				updateStep2 {
					it.copy(
						editMode = true,
						tickets = edition.allTickets,
						confirmed = if (ownerTicket == null) null else it.confirmed,
						dependantSelection = ownerTicket?.let { ticket ->
							Step2.DependantSelection(
								ticket = ticket,
								preselectedTickets = edition.ownerDependants,
								dependantTickets = edition.allTickets.filter { t -> t.id != ticket.id },
								isConfirmButtonEnabled = false,
								isEditOperation = true,
								isTicketsListVisible = !edition.ownerDependants.isNullOrEmpty()
							)
						}
					)
				}
			}
			is AssignSenderEvents.OnOwner.TicketConfirmed.Reset -> when (canDeleteOwnerTicketsUseCase()) {
				// Reset never deletes directly. AVAILABLE only opens the confirmation dialog, and
				// the removal runs on OnConfirmRemoveAssign.
				CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.AVAILABLE -> updateStep2 { it.copy(confirmationDialog = true) }
				CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.NOT_AVAILABLE ->
					updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = true)) }
				CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.BULK_CANCEL_AVAILABLE ->
					updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = true)) }
			}
			AssignSenderEvents.OnOwner.TicketConfirmed.OnCancelRemoveAssign -> updateStep2 { it.copy(confirmationDialog = false) }
			// The dialog is closed before Loading shows. isGroupAdmin is read from the stored
			// event and passed to the reset. A group admin keeps step 3 (refreshed) and the
			// stepper the use case reports. Anyone else goes back to STEP_1 with step 3 removed.
			// Step 2 is rebuilt fresh in both cases.
			AssignSenderEvents.OnOwner.TicketConfirmed.OnConfirmRemoveAssign -> {
				updateStep2 { it.copy(confirmationDialog = false) }
				val isGroupAdmin = getEvent().isGroupAdmin
				update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
				val result = resetOwnerTicketsUseCase(isGroupAdmin)
				if (result is BaseResult.Success) update {
					it.copy(
						viewStatus = AssignSenderState.ViewStatus.Idle,
						stepper = if (isGroupAdmin) getCurrentStepUseCase() else Stepper.STEP_1,
						step2 = newStep2(),
						step3 = if (isGroupAdmin) it.step3?.let { step3 -> newStep3(step3) } else null
					)
				} else showError(result)
			}
			// The three dismiss events below only turn off their own step 2 flag.
			AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning -> updateStep2 { it.copy(showEditInProgressWarning = false) }
			AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning ->
				updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = false)) }
			AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet ->
				updateStep2 { it.copy(confirmed = it.confirmed?.copy(showBulkCancelAssignSheet = false)) }

			// Step 3
			is AssignSenderEvents.OnAssignee.SelectTicket.Assign -> {
				// Stores the chosen ticket, then opens a new selection at the choose-contact stage
				// with the recent contacts. Any selection that was already open is replaced.
				selectAssigneeTicketUseCase(event.ticket)
				val recent = getRecentContactsUseCase()
				updateStep3 {
					it.copy(assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
						event.ticket, selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(recent)
					))
				}
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel,
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel -> {
				// Cancelling at either stage removes the ticket from the store as well as closing
				// the selection.
				unselectAssigneeTicketUseCase()
				updateStep3 { it.copy(assigneeSelection = null) }
			}
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click ->
				updateSelectContact { it.copy(launchContactPicker = true) }
			// Dismissing also drops contact details that were fetched but not yet confirmed.
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss ->
				updateSelectContact { it.copy(launchContactPicker = false, contactDetails = null) }
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails -> {
				// The picker result arrives as a URI and is resolved to details, which are shown
				// until SelectContact turns them into a chosen contact.
				val details = getContactDetailsUseCase(event.contactUri)
				updateSelectContact { it.copy(launchContactPicker = false, contactDetails = details) }
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact -> {
				updateSelectContact { it.copy(contactDetails = null) }
				onContactChosen(event.contact, event.assignToDependentEnabled)
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select ->
				onContactChosen(event.contact, event.assignToDependentEnabled)
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click -> {
				// previousContact is set only when UnselectContact ran during an edit. A mail
				// contact prefills the mail form. Any other case, including no previous contact,
				// opens the phone form, prefilled when there is a previous contact.
				val previous = viewState.value.step3?.assigneeSelection?.selectContact?.previousContact
				val source = if (previous?.type == Contact.Type.MAIL) {
					SelectContact.Source.Mail(defaultContact = previous)
				} else {
					phoneSource(event.systemCountryCode, previous)
				}
				updateSelectContact { it.copy(source = source) }
			}
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail ->
				updateSelectContact { it.copy(source = SelectContact.Source.Mail()) }
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone -> {
				// Switching to phone never prefills; the country comes from the system country
				// code.
				val source = phoneSource(event.systemCountryCode, null)
				updateSelectContact { it.copy(source = source) }
			}
			// Closing the manual form returns the selection to the recent-contacts view.
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel ->
				updateSelectContact { it.copy(source = null) }
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector ->
				updateCountrySelector { it.copy(isCountriesSelectorOpened = true) }
			// These country-selector events change state only while the manual form uses the phone
			// source (see updateCountrySelector).
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector ->
				updateCountrySelector { it.copy(isCountriesSelectorOpened = false) }
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption ->
				updateCountrySelector { it.copy(selectedCountryOption = event.countryOption, isCountriesSelectorOpened = false) }
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm -> {
				// The validator returns null for a valid contact. On an error the form keeps the
				// typed contact with the error: a phone form stays phone, and any other source
				// becomes a mail form. A valid contact closes the form before it is chosen.
				val contact = event.contact
				val error = contactValidatorUseCase(contact.firstName, contact.lastName, contact.info, contact.type)
				if (error != null) {
					updateSelectContact {
						it.copy(source = when (val source = it.source) {
							is SelectContact.Source.Phone -> source.copy(defaultContact = contact, error = error)
							else -> SelectContact.Source.Mail(defaultContact = contact, error = error)
						})
					}
				} else {
					updateSelectContact { it.copy(source = null) }
					onContactChosen(contact, event.assignToDependentEnabled)
				}
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact -> editContact(event)
			// The three incomplete-update events close the selection and clear the incomplete
			// notice. incomplete is read first, because the update below clears it.
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack,
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit,
			AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit -> {
				val incomplete = viewState.value.step3?.confirmed?.assignUpdateIncomplete
				unselectAssigneeTicketUseCase()
				updateStep3 {
					it.copy(
						assigneeSelection = null,
						confirmed = it.confirmed?.copy(assignUpdateIncomplete = null)
					)
				}
				// editAssignee runs only after the selection is cleared; otherwise its own guard
				// would show the edit-in-progress warning instead.
				if (event == AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit &&
					incomplete is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess
				) editAssignee(incomplete.contact)
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm ->
				confirmAssigneeOnStep3(event.contact, event.dependantTickets)
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit -> {
				// Null ticket lists are passed as empty. On success step 3 is rebuilt, the
				// selection closes and an updated snack is shown. On failure the selection stays
				// open behind the error.
				update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
				val result = editAssigneeUseCase(event.isGroupAdmin, event.preselectedTickets.orEmpty(), event.editedDependantTickets.orEmpty())
				if (result is BaseResult.Success) update {
					it.copy(
						viewStatus = AssignSenderState.ViewStatus.Idle,
						stepper = getCurrentStepUseCase(),
						step3 = newStep3(it.step3).copy(assigneeSelection = null),
						snackMessage = R.string.tickets_assign_transfer_updated
					)
				} else showError(result)
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact -> {
				// The selected contact is kept as previousContact only during an edit. Manual
				// entry can then prefill it, and onContactChosen treats the next contact as a
				// replacement.
				val selected = viewState.value.step3?.assigneeSelection?.contactSelected
				unselectContactUseCase()
				val recent = getRecentContactsUseCase()
				updateStep3 {
					it.copy(assigneeSelection = it.assigneeSelection?.copy(
						contactSelected = null,
						selectContact = SelectContact(recent, previousContact = selected?.takeIf { s -> s.isEditOperation() }?.contact)
					))
				}
			}
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility ->
				updateContactSelected { it.copy(isTicketsListVisible = event.isOn) }
			is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged ->
				updateContactSelected {
					// Same rule as the owner's dependant picker: in an edit, the button is enabled
					// only when the selected id set differs from the preselected one.
					it.copy(isConfirmButtonEnabled = !it.isEditOperation() ||
							event.selectedDependantTickets.selectedIds() != it.preselectedTickets.ids())
				}
			// Only resets the view status to Idle; the selection is left as it is.
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning ->
				update { it.copy(viewStatus = AssignSenderState.ViewStatus.Idle) }
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog ->
				updateContactSelected { it.copy(showConfirmContactEditDialog = null) }
			// After the UI has sent or reported the notification, it is cleared so it is not sent
			// again.
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent,
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified ->
				updateStep3 { it.copy(confirmed = it.confirmed?.copy(transferSentOrCancelledNotification = null)) }
			// The composer closing counts as the message being sent: a snack is shown and the
			// notification is cleared.
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed -> update {
				it.copy(
					snackMessage = R.string.tickets_assign_transfer_sent,
					step3 = it.step3?.copy(confirmed = it.step3.confirmed?.copy(transferSentOrCancelledNotification = null))
				)
			}
			AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled -> update {
				it.copy(
					snackMessage = R.string.tickets_assign_transfer_cancelled,
					step3 = it.step3?.copy(confirmed = it.step3.confirmed?.copy(transferSentOrCancelledNotification = null))
				)
			}
			is AssignSenderEvents.OnAssignee.Confirmed.Edit -> editAssignee(event.contact)
			// Both the Edit event above and this dismiss go through editAssignee's warning flag.
			AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning ->
				updateStep3 { it.copy(showEditInProgressWarning = false) }
			is AssignSenderEvents.OnAssignee.Confirmed.Delete -> updateStep3 {
				// Delete only opens the cancel dialog, creating an empty Confirmed first if needed
				// so the dialog has somewhere to live.
				it.copy(confirmed = (it.confirmed ?: AssignSenderState.Step3.Confirmed()).copy(
					showCancelTransferDialog = AssignSenderState.Step3.Confirmed.CancelTransferDialog(event.contact, event.ticket)
				))
			}
			AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss ->
				updateStep3 { it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null)) }
			is AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm -> {
				update {
					it.copy(
						viewStatus = AssignSenderState.ViewStatus.Loading,
						step3 = it.step3?.copy(confirmed = it.step3.confirmed?.copy(showCancelTransferDialog = null))
					)
				}
				// Read before the delete, while the assignee is still stored.
				val cancelledMessage = getTicketsCancelledMessageUseCase(event.assigneeTicket)
				// On success the snack is shown only when there is no cancelled message. Otherwise
				// a notification carries the message for the UI to send. For example, a null
				// message gives snack tickets_assign_transfer_cancelled and no notification. A
				// non-null message gives no snack and a TicketsCancelled notification for the
				// contact.
				val result = deleteAssigneeUseCase(event.assigneeTicket)
				if (result is BaseResult.Success) update {
					val step3 = newStep3(it.step3)
					it.copy(
						viewStatus = AssignSenderState.ViewStatus.Idle,
						stepper = getCurrentStepUseCase(),
						snackMessage = if (cancelledMessage == null) R.string.tickets_assign_transfer_cancelled else null,
						step3 = step3.copy(confirmed = step3.confirmed?.copy(
							transferSentOrCancelledNotification = cancelledMessage?.let { message ->
								Notification(
									event.contact,
									Notification.MailOrSmsMessage.TicketsCancelled(message),
									Notification.ToastMessage.TransferCancelled
								)
							}
						))
					)
				} else showError(result)
			}
			AssignSenderEvents.OnAssignee.RequestStartTransfer -> {
				// Each status sets one step 3 flag: navigation to the transfer flow, an error, or
				// a warning.
				when (canLaunchTransferFlowFromStep3()) {
					CanLaunchTransferFlowFromStep3UseCase.TransferStatus.ENABLED -> updateStep3 { it.copy(goToTransferFlow = true) }
					CanLaunchTransferFlowFromStep3UseCase.TransferStatus.NOT_AVAILABLE -> updateStep3 { it.copy(showNoTransferrableTicketsError = true) }
					CanLaunchTransferFlowFromStep3UseCase.TransferStatus.WARNING -> updateStep3 { it.copy(showNoTicketsAvailableForTransferWarning = true) }
				}
			}
			AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning ->
				updateStep3 { it.copy(showNoTicketsAvailableForTransferWarning = false) }
			AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError ->
				updateStep3 { it.copy(showNoTransferrableTicketsError = false) }
			// Hides the warning and requests navigation; OnResetNavigations clears goToMyTickets.
			AssignSenderEvents.OnAssignee.ReturnToMyTickets ->
				updateStep3 { it.copy(showNoTicketsAvailableForTransferWarning = false, goToMyTickets = true) }
			else -> Unit
		}
	}

	// A new flow starts from step 1; an edit opens on the steps the existing assign has done.
	private suspend fun startAssign(event: Event, assignInProgress: AssignInProgress?) {
		// The event is stored before anything else, so later calls such as getEvent see it. Any
		// assignee ticket left from before is always unselected. An edit loads the existing
		// assign, while a new assign clears the owner selection.
		storeEventUseCase(event)
		unselectAssigneeTicketUseCase()
		if (assignInProgress != null) setAssignInProgress(assignInProgress) else unselectOwnerTicketUseCase()
		// The flow counts as started only for an edit whose stored step is past STEP_1. A new
		// assign, or an edit still at STEP_1, opens at the attendance question.
		val started = assignInProgress != null && getCurrentStepUseCase() != Stepper.STEP_1
		// The whole state is replaced, so flags, snacks and statuses from a previous run are
		// dropped.
		_viewState.value = if (!started) {
			AssignSenderState(step1 = Step1(event.name, options = Step1.Options()))
		} else {
			val step2 = newStep2()
			AssignSenderState(
				stepper = getCurrentStepUseCase(),
				step1 = Step1(event.name, confirmed = Step1.Confirmed),
				step2 = step2.copy(
					completed = true,
					confirmed = Step2.Confirmed(getOwnerTicketUseCase(), getOwnerDependantsUseCase())
				),
				step3 = newStep3(null)
			)
		}
	}

	// Going back to "are you attending?" takes the owner's own assign back first, when there is
	// one and nobody else holds tickets.
	private suspend fun resetAttendance() {
		// With AVAILABLE, a confirmed owner ticket is reset through the use case, passing false as
		// isGroupAdmin. Without one, the local selection is just cleared. If the reset fails, the
		// function returns through showError and the steps are kept. Once it succeeds, the stepper
		// is set to OFF and steps 2 and 3 are removed.
		when (canDeleteOwnerTicketsUseCase()) {
			CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.AVAILABLE -> {
				if (viewState.value.step2?.confirmed?.selectedTicket != null) {
					update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
					val result = resetOwnerTicketsUseCase(false)
					if (result !is BaseResult.Success) return showError(result)
				} else {
					unselectOwnerTicketUseCase()
				}
				update {
					it.copy(
						viewStatus = AssignSenderState.ViewStatus.Idle,
						stepper = Stepper.OFF,
						step1 = it.step1.copy(options = Step1.Options(), confirmed = null),
						step2 = null,
						step3 = null
					)
				}
			}
			// After Yes the options are null, so a new Options is created to carry the warning or
			// sheet.
			CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.NOT_AVAILABLE ->
				update { it.copy(step1 = it.step1.copy(options = (it.step1.options ?: Step1.Options()).copy(showHasAssignedTickets = true))) }
			CanDeleteOwnerTicketsUseCase.DeleteOwnerStatus.BULK_CANCEL_AVAILABLE ->
				update { it.copy(step1 = it.step1.copy(options = (it.step1.options ?: Step1.Options()).copy(showBulkCancelAssignSheet = true))) }
		}
	}

	private suspend fun bulkCancel() {
		// Both bulk-cancel sheets are closed before the call, so a failure shows the error without
		// reopening them.
		update {
			it.copy(
				viewStatus = AssignSenderState.ViewStatus.Loading,
				step1 = it.step1.copy(options = it.step1.options?.copy(showBulkCancelAssignSheet = false)),
				step2 = it.step2?.copy(confirmed = it.step2.confirmed?.copy(showBulkCancelAssignSheet = false))
			)
		}
		val result = bulkCancelUseCase()
		// Success replaces the whole state with a fresh step 1 that keeps only the event name,
		// plus a cancelled snack.
		if (result is BaseResult.Success) update {
			AssignSenderState(
				step1 = Step1(it.step1.eventName, options = Step1.Options()),
				snackMessage = R.string.tickets_assign_transfer_cancelled
			)
		} else showError(result)
	}

	// A chosen contact is kept for later flows. While an existing assignee's recipient is being
	// replaced, the change is confirmed first; otherwise the dependants are offered, or the
	// ticket is assigned straight away when dependants are off.
	private suspend fun onContactChosen(contact: Contact, assignToDependentEnabled: Boolean) {
		// Does nothing when no assignee selection is open. The contact is selected and saved
		// before any branch, so all three paths work from the stored contact. In the replacement
		// path, the dependants offered exclude the ticket being assigned, and the preselection
		// comes from the previous contact's edition.
		val selection = viewState.value.step3?.assigneeSelection ?: return
		val previous = selection.selectContact?.previousContact
		selectContactUseCase(contact)
		saveNewContactUseCase(contact)
		if (previous != null) {
			val edition = getTicketsForAssigneeEdition(previous)
			setContactSelected(
					ContactSelected(
					contact = contact,
					dependantTickets = edition?.allTickets?.filter { it.id != selection.ticket.id },
					preselectedTickets = edition?.selectedDependants,
					isTicketsListVisible = !edition?.selectedDependants.isNullOrEmpty(),
					isEdit = true,
					showConfirmContactEditDialog = ContactSelected.ConfirmContactEditDialog(previous, contact)
				)
			)
		} else if (assignToDependentEnabled) {
			setContactSelected(ContactSelected(contact, getTicketsForAssigneeDependants(), emptyList()))
		} else {
			confirmAssigneeOnStep3(contact, emptyList())
		}
	}

	// Opening an edit is refused while another selection is open. It returns silently when the
	// contact has no edition. The ticket and contact are stored before the selection opens, so the
	// store matches what the screen shows.
	private suspend fun editAssignee(contact: Contact) {
		if (viewState.value.step3?.assigneeSelection != null) {
			updateStep3 { it.copy(showEditInProgressWarning = true) }
			return
		}
		val edition = getTicketsForAssigneeEdition(contact) ?: return
		selectAssigneeTicketUseCase(edition.assigneeTicket)
		selectContactUseCase(contact)
		updateStep3 {
			it.copy(assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
				edition.assigneeTicket,
				contactSelected = ContactSelected(
					contact = contact,
					dependantTickets = edition.allTickets.filter { t -> t.id != edition.assigneeTicket.id },
					preselectedTickets = edition.selectedDependants,
					isConfirmButtonEnabled = false,
					isTicketsListVisible = !edition.selectedDependants.isNullOrEmpty(),
					isEdit = true
				)
			))
		}
	}

	// Sends an existing assign to another recipient. The server may keep it with the first
	// recipient, which the sheet then reports.
	private suspend fun editContact(event: AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact) {
		// The previous contact is read from the confirm dialog before Loading is shown. If it is
		// missing, the new contact stands in for the original-recipient case.
		val previous = viewState.value.step3?.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.previousContact
		update { it.copy(viewStatus = AssignSenderState.ViewStatus.Loading) }
		val result = editContactUseCase(event.contact, event.dependantTickets, event.sendOne)
		if (result !is BaseResult.Success) return showError(result)
		// FAILED_REASSIGN returns early with an empty error message and no refresh. Every other
		// result refreshes step 3.
		val incomplete = when (result.value) {
			EditContactUseCase.EditContactResult.SUCCESS_REASSIGN -> null
			EditContactUseCase.EditContactResult.SUCCESS_REASSIGN_ORIGINAL ->
				AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess(previous ?: event.contact)
			EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL -> AssignUpdateIncomplete.ReassignToOriginalRecipientFailed
			EditContactUseCase.EditContactResult.FAILED_REASSIGN ->
				return update { it.copy(viewStatus = AssignSenderState.ViewStatus.Error("")) }
		}
		// A full success closes the selection and queues a transfer-sent notification marked as an
		// update. An incomplete result keeps the selection open, shows the incomplete notice and
		// sends no notification.
		update {
			val step3 = newStep3(it.step3)
			it.copy(
				viewStatus = AssignSenderState.ViewStatus.Idle,
				step3 = step3.copy(
					assigneeSelection = if (incomplete == null) null else step3.assigneeSelection,
					confirmed = step3.confirmed?.copy(
						assignUpdateIncomplete = incomplete,
						transferSentOrCancelledNotification = if (incomplete != null) null else Notification(
							event.contact,
							Notification.MailOrSmsMessage.TicketsAccepted(getAcceptTicketsMessageUseCase()),
							Notification.ToastMessage.TransferSent(getTransferSentMessageUseCase(isUpdate = true))
						)
					)
				)
			)
		}
	}

	// With a previous contact, the form is prefilled with its number minus the country code, and
	// the country is picked from that number. Without one, the country comes from the system
	// country code. The list of country options is loaded in both cases.
	private suspend fun phoneSource(systemCountryCode: String, previous: Contact?) = SelectContact.Source.Phone(
		defaultContact = previous?.let { Contact(it.firstName, it.lastName, getPhoneNumberWithoutCountryCode(it.info), Contact.Type.PHONE) },
		countrySelector = SelectContact.CountrySelector(
			selectedCountryOption = if (previous != null) getCountryCodeByPhoneNumberUseCase(previous.info)
			else getCountryCodeByCurrentPhoneRegionUseCase(systemCountryCode),
			countryOptions = getCountryCodeOptionsUseCase()
		)
	)

	// hasScannedTickets is true when any ticket is attended, and false for an empty list.
	private suspend fun newStep2(): Step2 {
		val tickets = getAllTicketsUseCase()
		return Step2(tickets = tickets, hasScannedTickets = tickets.any { it.isAttended })
	}

	// Step 3 is rebuilt from the stored assign after every change; what is open on screen stays.
	private suspend fun newStep3(previous: AssignSenderState.Step3?): AssignSenderState.Step3 {
		// The confirmed tickets are read once and used for both the scanned flag and the confirmed
		// section. The flag counts only tickets whose assignee is attended; a null assignee does
		// not count. Only the confirmed tickets are replaced, so an open dialog, notification or
		// incomplete notice in the previous Confirmed is kept.
		val confirmedTickets = getConfirmedTickets()
		return (previous ?: AssignSenderState.Step3()).copy(
			tickets = getAvailableAndConfirmedTicketsForAssignee(),
			completed = areAllTicketsAssigned(),
			hasScannedTickets = confirmedTickets.any { it.assignee?.isAttended == true },
			confirmed = (previous?.confirmed ?: AssignSenderState.Step3.Confirmed()).copy(confirmedTickets = confirmedTickets)
		)
	}

	// Maps a result to a status, with a null message as an empty string. Success maps to Idle.
	// Every call here passes a result already known not to be Success.
	private fun showError(result: BaseResult<*, AssignSenderError>) = update {
		it.copy(viewStatus = when (result) {
			is BaseResult.SpecificError -> AssignSenderState.ViewStatus.SpecificError(result.error)
			is BaseResult.GenericError -> AssignSenderState.ViewStatus.Error(result.message ?: "")
			is BaseResult.NetworkError -> AssignSenderState.ViewStatus.Error(result.message ?: "")
			is BaseResult.Success -> AssignSenderState.ViewStatus.Idle
		})
	}

	// Inline, so the blocks written inside the suspend handlers can call suspend use cases such as
	// newStep3.
	private inline fun update(block: (AssignSenderState) -> AssignSenderState) {
		_viewState.value = block(_viewState.value)
	}

	// crossinline because block runs inside update's lambda. Example: with attendance confirmed
	// and only showTransferDisabled set, dismissing it leaves Options() and the options become
	// null. Before attendance is confirmed, default options are kept.
	private inline fun updateOptions(crossinline block: (Step1.Options) -> Step1.Options) = update {
		val options = it.step1.options?.let(block)
		// Once attendance is confirmed the options only carry warnings, so they go with the last one.
		it.copy(step1 = it.step1.copy(options = if (it.step1.confirmed != null && options == Step1.Options()) null else options))
	}

	// Does nothing while step 2 is null; updateStep3 below does the same for step 3.
	private inline fun updateStep2(block: (Step2) -> Step2) = update { it.copy(step2 = it.step2?.let(block)) }

	private inline fun updateStep3(block: (AssignSenderState.Step3) -> AssignSenderState.Step3) =
		update { it.copy(step3 = it.step3?.let(block)) }

	// Does nothing unless step 3 exists, a selection is open and it is at the choose-contact
	// stage.
	private inline fun updateSelectContact(crossinline block: (SelectContact) -> SelectContact) = updateStep3 {
		it.copy(assigneeSelection = it.assigneeSelection?.let { selection ->
			selection.copy(selectContact = selection.selectContact?.let(block))
		})
	}

	// Leaves the state unchanged when the manual form is not the phone source.
	private inline fun updateCountrySelector(crossinline block: (SelectContact.CountrySelector) -> SelectContact.CountrySelector) =
		updateSelectContact {
			val source = it.source
			if (source is SelectContact.Source.Phone) it.copy(source = source.copy(countrySelector = block(source.countrySelector))) else it
		}

	// Does nothing unless a selection is open and it is at the contact-selected stage.
	private inline fun updateContactSelected(crossinline block: (ContactSelected) -> ContactSelected) = updateStep3 {
		it.copy(assigneeSelection = it.assigneeSelection?.let { selection ->
			selection.copy(contactSelected = selection.contactSelected?.let(block))
		})
	}

	// Moves the open selection from choosing a contact to a selected contact. Clearing
	// selectContact also drops its previousContact.
	private fun setContactSelected(contactSelected: ContactSelected) = updateStep3 {
		it.copy(assigneeSelection = it.assigneeSelection?.copy(selectContact = null, contactSelected = contactSelected))
	}

	// Keys whose value is true. For example, {A=true, B=false} gives {A}.
	private fun Map<String, Boolean>.selectedIds() = filterValues { it }.keys

	// A null list gives an empty set. Sets are compared, so order and duplicates do not matter.
	private fun List<Ticket>?.ids() = orEmpty().map { it.id }.toSet()
}
