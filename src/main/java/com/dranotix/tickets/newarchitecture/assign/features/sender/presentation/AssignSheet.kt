/*
 * Renders the sender side of a ticket assign flow as one scrolling Compose screen driven by
 * AssignSenderViewModel state. AssignSheet collects viewState, dispatches the initial event once,
 * and sends most user actions back to the view model as AssignSenderEvents; the back handler and
 * OK button go to the navigator instead. Step 1 is always drawn, while steps 2 and 3 appear only
 * once their state is non-null, and many of their texts switch between guest and dependent wording
 * through shouldUseAlternateDependentMessage. The viewStatus field chooses an overlay, and the
 * dialogs and sheets in those overlays dispatch events that clear or retry the status. Private
 * helpers build the intro text and derive flags and messages from step 2 and step 3 state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step2
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3Section

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignSheet(
    isGroupAdmin: Boolean,
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,
    navigator: AssignSenderNavigator,
    shouldUseAlternateDependentMessage: Boolean,
    assignToDependentEnabled: Boolean
) {
    // System back leaves the whole flow for the tickets screen, as the OK button does, instead of
    // stepping back through the steps.
    BackHandler { navigator.toMyTicketsScreen() }

    // The default-constructed AssignSenderState is rendered until the view model's flow emits its
    // first value.
    val viewState by viewModel.viewState.collectAsState(AssignSenderState())
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the initial event is dispatched once while the sheet stays in composition,
    // not on every recomposition; leaving and re-entering composition dispatches it again.
    LaunchedEffect(Unit) {
        viewModel.dispatch(initialEvent)
    }

    // The string is resolved here because the LaunchedEffect block is not composable; the resolved
    // text then serves as the effect key.
    val snackMessage = viewState.snackMessage?.let { stringResource(it) }
    // A new message restarts the effect and cancels any snackbar still showing. showSnackbar
    // suspends until the snackbar is dismissed or times out, and the reset event then clears
    // snackMessage. The key therefore goes back to null, so the same message can show again later.
    LaunchedEffect(snackMessage) {
        snackMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.dispatch(AssignSenderEvents.OnResetSnackMessage)
        }
    }

    // Shared fallback subtitle passed as the last argument to both step 2 and step 3.
    val defaultSubtitleSelectionSummary = stringResource(
        if (shouldUseAlternateDependentMessage) R.string.tickets_assign_guest_generic
        else R.string.tickets_assign_dependant_generic
    )

    Scaffold(
        snackbarHost = { CustomSnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(8.dp)
        ) {
            // Box stacks its children, so the Stepper shares the area with the Column drawn after
            // it, and the overlays at the bottom of the Box are drawn above both.
            Stepper(viewState.stepper)
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
            ) {
                // The last argument is evaluated on each recomposition, and Intro uses it to
                // decide whether the learn more link is appended.
                Intro(
                    viewState,
                    { viewModel.dispatch(it) },
                    navigator,
                    viewModel.validateAssignFlowLearnMoreURLs()
                )
                Spacer(modifier = Modifier.height(24.dp))
                Step1Section(viewState.step1, isGroupAdmin, { viewModel.dispatch(it) }, navigator)

                // Copying the nullable property into a local val lets the null check smart-cast it
                // for Step2Section.
                val step2 = viewState.step2
                if (step2 != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Step2Section(
                        isGroupAdmin,
                        assignToDependentEnabled,
                        step2,
                        hasAnyScannedTicket(viewState.step2, viewState.step3),
                        { viewModel.dispatch(it) },
                        { viewModel.dispatch(AssignSenderEvents.OnOwner.Skip) },
                        { viewModel.dispatch(AssignSenderEvents.OnOwner.Cancel) },
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step2_dependants_guest
                            else R.string.tickets_assign_step2_dependants_dependent
                        ),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step_2_dependant_sec_guest
                            else R.string.tickets_assign_dependant_sec_dependent
                        ),
                        stringResource(R.string.tickets_assign_your_ticket),
                        defaultSubtitleSelectionSummary
                    )
                }

                val step3 = viewState.step3
                if (step3 != null) {
                    // Chooses the single-ticket or multiple-ticket cancel title for the dialog
                    // contact, using the check done in hasDependents.
                    val withDependents = hasDependents(step3)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The cancel-assign text receives shouldUseAlternateDependentMessage for both
                    // of its flags. With true it takes the guest wording, and with false the
                    // dependent wording.
                    Step3Section(
                        isGroupAdmin,
                        assignToDependentEnabled,
                        step3,
                        { viewModel.dispatch(it) },
                        navigator,
                        stringResource(
                            if (!withDependents) R.string.tickets_assign_step3_cancel_assigned_single_ticket
                            else R.string.tickets_assign_step3_cancel_assigned_multiple_ticket
                        ),
                        step3MessageCancelAssignText(step3, shouldUseAlternateDependentMessage, shouldUseAlternateDependentMessage),
                        step3MessageReassignText(step3, shouldUseAlternateDependentMessage),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step3_dependants_question_guest
                            else R.string.tickets_assign_step3_dependants_question_dependent
                        ),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step_3_dependant_sec_guest
                            else R.string.tickets_assign_dependant_sec_dependent
                        ),
                        defaultSubtitleSelectionSummary
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Closes the flow through the navigator directly, without dispatching any event to
                // the view model.
                Button(
                    onClick = { navigator.toMyTicketsScreen() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    shape = RoundedCornerShape(4),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
                ) {
                    Text(text = stringResource(id = R.string.tickets_assign_ok))
                }
            }

            // Only one overlay shows at a time. SpecificError branches on the error type, and Idle
            // draws nothing.
            when (val viewStatus = viewState.viewStatus) {
                is AssignSenderState.ViewStatus.SpecificError -> when (val error = viewStatus.error) {
                    is AssignSenderError.BulkCancelPartialFailure -> RetryDialog(
                        stringResource(R.string.tickets_assign_bulk_cancel_retry_message),
                        { viewModel.dispatch(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel) },
                        { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 8.dp)
                    )

                    is AssignSenderError.AssigneeHasAlreadyBeenSelected -> NotificationSheet(
                        rememberModalBottomSheetState(skipPartiallyExpanded = false),
                        stringResource(R.string.tickets_assign_step3_no_tickets_assignable),
                        stringResource(
                            R.string.tickets_assign_step3_ticket_assigned_message,
                            error.contact.firstName,
                            error.contact.lastName
                        ),
                        {
                            // Dismissing the sheet dispatches this event, which leaves it to the
                            // view model to clear the AssigneeHasAlreadyBeenSelected status.
                            viewModel.dispatch(
                                AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning
                            )
                        }
                    )

                    // Both missing-selection errors show the same generic warning sheet, and both
                    // of its buttons only reset the navigation state.
                    AssignSenderError.NoAssigneeTicketSelected,
                    AssignSenderError.NoOwnerTicketSelected -> WarningSheet(
                        onPrimary = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                        onSecondary = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) }
                    )
                }

                is AssignSenderState.ViewStatus.Error -> WarningSheet(
                    onPrimary = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                    onSecondary = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) }
                )

                AssignSenderState.ViewStatus.Idle -> {}

                // While loading, a progress dialog is drawn over the content and the steps stay
                // composed beneath it.
                AssignSenderState.ViewStatus.Loading -> ProgressDialog()
            }
        }
    }
}

/**
 * This overload takes only two callbacks, so calls with two named arguments resolve here. It fills
 * in the generic error texts and delegates to the six-argument WarningSheet from the common UI
 * package.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WarningSheet(
    onPrimary: () -> Unit,
    onSecondary: () -> Unit
) {
    // Kotlin picks the imported WarningSheet here because it is the overload that takes six
    // arguments.
    WarningSheet(
        rememberModalBottomSheetState(skipPartiallyExpanded = false),
        stringResource(R.string.tickets_assign_something_wrong),
        stringResource(R.string.tickets_assign_resubmit),
        stringResource(R.string.tickets_assign_ok),
        { onPrimary() },
        { onSecondary() }
    )
}

/**
 * Renders the generic warning sheet with no-op callbacks for the IDE preview.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun WarningSheetPreview() {
    WarningSheet(onPrimary = {}, onSecondary = {})
}

/**
 * Draws the title and the intro paragraph, optionally with a tappable learn more link, and
 * performs the FAQ navigation when the state asks for it.
 */
@Composable
private fun Intro(
    viewState: AssignSenderState,
    events: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    isAssignToGuests: Boolean
) {
    Spacer(modifier = Modifier.height(24.dp))
    // The hex color is parsed again on each recomposition.
    Text(
        text = stringResource(id = R.string.tickets_assign_transfer_tickets),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleLarge,
    )

    Spacer(modifier = Modifier.height(8.dp))

    val transferTicketsOthers = stringResource(R.string.tickets_assign_transfer_tickets_others)
    val learnMoreText = stringResource(R.string.tickets_assign_transfer_tickets_others_learnmore)
    // The same tag marks the link span and is searched for in the click handler, so both uses must
    // stay identical.
    val learnMoreTag = "learn_more_tag"

    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = AssignTheme.colors.textSecondary,
            )
        ) {
            append(transferTicketsOthers)
        }

        // When false, no annotation exists, so a tap anywhere in the text finds nothing and
        // dispatches no event.
        if(isAssignToGuests) {
            append(" ")
            // The annotation starts after the separating space, so the space itself is not
            // clickable.
            pushStringAnnotation(
                tag = learnMoreTag,
                annotation = "action"
            )
            withStyle(
                style = SpanStyle(
                    color = AssignTheme.colors.primary,
                )
            ) {
                append(learnMoreText)
            }
            // Closes the annotation pushed above, so it spans exactly learnMoreText.
            pop()
        }
    }

    // onClick receives the tapped character offset. getStringAnnotations with the same start and
    // end returns the annotations that cover that offset. For example, with a 40-character intro,
    // a space at 40 and the link starting at 41, a tap at 45 matches, while a tap at 10 returns an
    // empty list.
    androidx.compose.foundation.text.ClickableText(
        modifier = Modifier,
        text = annotatedString,
        style = MaterialTheme.typography.bodyMedium.copy(color = AssignTheme.colors.textSecondary),
        onClick = {
            annotatedString.getStringAnnotations(learnMoreTag, it, it)
                .firstOrNull()?.let {
                    events(AssignSenderEvents.OnLearnMoreClick)
                }
        }
    )

    // This navigation runs during composition, not from a callback. The reset event dispatched
    // next is what clears showTransferFAQ, so a later recomposition does not open the FAQs again.
    if(viewState.showTransferFAQ) {
        navigator.toFaqs()
        events(AssignSenderEvents.OnResetNavigations)
    }
}

/**
 * Returns true if either step reports scanned tickets, and a null step counts as false. Example:
 * step2 null with step3.hasScannedTickets true gives true, and both steps null gives false.
 */
private fun hasAnyScannedTicket(step2: Step2?, step3: Step3?): Boolean {
    val ticketInStep2 = step2?.run {
        hasScannedTickets
    } ?: false

    val ticketInStep3 = step3?.run {
        hasScannedTickets
    } ?: false
    return ticketInStep2 || ticketInStep3
}

@Composable
private fun step3MessageReassignText(state: Step3, isAssignDependency: Boolean): String {
    // Names come from the confirm-edit dialog state. A null anywhere in the chain gives an empty
    // string, which is then inserted as the format argument.
    val editOldContactFirstName =
        state.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.previousContact?.firstName
            ?: ""
    val editNewContactFirstName =
        state.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.updatedContact?.firstName
            ?: ""
    val returnValue = kotlin.run {
        stringResource(
            id = when (isAssignDependency) {
                // True selects the guest wording, and false selects the dependent wording, with
                // the old name first and the new name second.
                true -> R.string.tickets_assign_step3_reassign_tickets_message_guest
                else -> R.string.tickets_assign_step3_reassign_tickets_message_dependent
            },
            editOldContactFirstName,
            editNewContactFirstName
        )
    }
    return returnValue
}

@Composable
private fun step3MessageCancelAssignText(
    state: Step3,
    isViewAssignee: Boolean,
    isAssignDependency: Boolean
): String {
    // Builds "First Last" from the contact in the cancel-transfer dialog. A missing dialog or
    // contact gives an empty string.
    val selectedDependantToDisplay = state.confirmed?.showCancelTransferDialog?.contact
    val selectedDependantToDisplayFullName = kotlin.run {
        selectedDependantToDisplay?.let { dependant ->
            "${dependant.firstName} ${dependant.lastName}"
        } ?: ""
    }
    // Only when isViewAssignee is true does isAssignDependency matter; otherwise the dependent
    // wording is always used.
    return when (isViewAssignee) {
        true -> {
            val resId = when (isAssignDependency) {
                false -> R.string.tickets_assign_step3_cancel_access_message_dependent
                true -> R.string.tickets_assign_step3_cancel_access_message_guest
            }
            stringResource(
                id = resId, selectedDependantToDisplayFullName
            )
        }
        else -> stringResource(
            id = R.string.tickets_assign_step3_cancel_access_message_dependent,
            selectedDependantToDisplayFullName
        )
    }
}

/**
 * Finds the first confirmed ticket whose assignee contact equals the contact in the
 * cancel-transfer dialog. The result is true only if that assignee has at least one dependant
 * ticket. A null confirmed state, no match, or a match whose assignee or dependantTickets is null
 * all give false.
 */
private fun hasDependents(step3: Step3) =
    step3.confirmed?.let {
        val selectedContactToDisplayCancelAssignment = it.showCancelTransferDialog?.contact
        val selectedAssigneeWithActiveDependents =
            it.confirmedTickets.firstOrNull { ticket -> ticket.assignee?.contact == selectedContactToDisplayCancelAssignment }
        selectedAssigneeWithActiveDependents?.assignee?.dependantTickets?.isNotEmpty()
    } ?: false
