/*
 * Renders step 2 of the assign-sender flow as one card, where the sender either picks their own
 * ticket from a list or sees a summary of the selection already confirmed. The composable holds no
 * state of its own apart from one bottom-sheet state. Everything it shows comes from
 * AssignSenderState.Step2 and the flags passed in, and every tap goes back out through onEvent,
 * onSkip or onCancel. The body switches on two things: whether viewState.confirmed is set, and
 * whether a dependant-selection edit is running. That edit brings the picker list back even after
 * a confirmation.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsLeftToAssign
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.CancelTransferDialog

/**
 * Row-scoped button content with the group step-2 skip label, drawn bold in the theme's button
 * text color.
 */
internal val Step2OptionsScreenBottomSheetState_skipButton: @Composable (RowScope.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_group_assign_step2_skip)
    Text(
        text = text,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Row-scoped button content with the shared cancel label, in the same style as the skip content
 * but without the bold weight.
 */
internal val Step2OptionsScreenBottomSheetState_cancelButton: @Composable (RowScope.() -> Unit) = {
    val text_01: String = stringResource(R.string.tickets_cancel)
    Text(
        text = text_01,
        color = AssignTheme.colors.buttonText,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * isGroupAdmin changes the title text and decides whether Skip can appear.
 * assignToDependentEnabled decides whether the edit icon and the dependant picker are drawn at
 * all. hasScannedTickets hides both the edit and trash controls. The two default subtitle strings
 * are passed through unchanged to TicketsSelectionSummary.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step2Section(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    viewState: AssignSenderState.Step2,
    hasScannedTickets: Boolean,
    onEvent: (AssignSenderEvents) -> Unit,
    onSkip: () -> Unit,
    onCancel: () -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultMainTicketSubtitleSelectionSummary: String,
    defaultDependentSubtitleSelectionSummary: String,
) {
    // With skipPartiallyExpanded = false the sheet may rest half open. Every warning sheet below,
    // and the cancel-transfer dialog, receive this same object, so they all open and close through
    // one SheetState.
    val warningSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // This warning is drawn before the card and outside the confirmed branch, so it can appear in
    // any layout. The button and a dismiss both send the same event, which leaves it to the state
    // holder to clear the flag.
    if (viewState.showEditInProgressWarning) {
        WarningSheet(
            sheetState = warningSheetState,
            titleText = stringResource(id = R.string.tickets_assign_edit_in_progress_warning_title),
            subtitleText = stringResource(id = R.string.tickets_assign_edit_in_progress_warning_message),
            buttonText = stringResource(id = R.string.tickets_assign_ok),
            onButtonClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning) },
            onDismiss = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning) }
        )
    }
    // White card with 3 dp corners and 10 dp elevation. It holds an optional completion strip and
    // the padded content column.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
    ) {
        Column {
            // When the state reports the step as completed, a 6 dp full-width strip in a fixed
            // color is drawn above the padded content.
            if (viewState.isCompleted()) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(
                                color = AndroidColor.parseColor("#19a469")
                            ),
                            shape = RectangleShape
                        )
                )
            }
            Column(
                modifier = Modifier
                    .padding(all = 16.dp)
            ) {
                // Step label in a fixed grey shade, followed by an 8 dp gap before the title row.
                Text(
                    text = stringResource(R.string.tickets_assign_step2),
                    color = Color(
                        color = AndroidColor.parseColor("#646464")
                    ),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title wording depends on isGroupAdmin. weight(1f) lets the title take
                    // all leftover width, which pushes the Skip, edit and trash controls to the
                    // end of the row.
                    Text(
                        text = stringResource(if (isGroupAdmin) R.string.tickets_group_assign_step2_select_your_ticket else R.string.tickets_assign_step2_select_your_ticket),
                        color = Color(
                            color = AndroidColor.parseColor("#121212")
                        ),
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier
                            .weight(1f)
                    )
                    // Skip is offered only to a group admin, only while nothing is confirmed, and
                    // only outside edit mode. It calls onSkip directly instead of sending an
                    // event.
                    if (isGroupAdmin && viewState.confirmed == null && !viewState.editMode) {
                        OutlinedButton(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                            shape = RoundedCornerShape(4.dp),
                            border = BorderStroke(1.dp, AssignTheme.colors.borderColor),
                            onClick = {
                                onSkip()
                            },
                            content = {
                                Text(
                                    text = stringResource(R.string.tickets_assign_step2_skip),
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        )

                    }
                    // The edit and trash controls need a confirmed selection and no dependant edit
                    // in progress. "!= true" also passes when dependantSelection is null. This
                    // check matches the one that picks the summary branch below.
                    if (viewState.confirmed != null && viewState.dependantSelection?.isEditOperation != true) {
                        // When tickets have been scanned, neither the edit control nor the trash
                        // control is drawn.
                        if (!hasScannedTickets) {
                            if (assignToDependentEnabled) {
                                Image(
                                    painter = painterResource(id = R.drawable.edit),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            // Sends Edit with the admin flag and the confirmed
                                            // selectedTicket. That ticket can be null here,
                                            // because the null check only guards the trash icon.
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Edit(
                                                    isGroupAdmin,
                                                    viewState.confirmed.selectedTicket
                                                )
                                            )
                                        },
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // The trash icon, with an 8 dp gap before it, appears only when a
                            // ticket is actually selected. Tapping it sends Reset with the admin
                            // flag.
                            if (viewState.confirmed.selectedTicket != null) {
                                Spacer(modifier = Modifier.width(8.dp))
                                Image(
                                    painter = painterResource(id = R.drawable.trash),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable {
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Reset(
                                                    isGroupAdmin
                                                )
                                            )
                                        },
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                    }
                }
                // Fixed 12 dp gap between the title row and whichever body follows.
                Spacer(modifier = Modifier.height(12.dp))
                // Picks the summary or the picker. For example, if confirmed is set and
                // dependantSelection.isEditOperation is true, the picker branch runs so the edit
                // can happen in the list. If confirmed is set and dependantSelection is null, the
                // summary shows.
                if (viewState.confirmed != null && viewState.dependantSelection?.isEditOperation != true) {

                    // Shows the confirmed main ticket and its dependant tickets, using the
                    // caller's default subtitles.
                    TicketsSelectionSummary(
                        viewState.confirmed.selectedTicket,
                        viewState.confirmed.dependantTickets,
                        defaultMainTicketSubtitleSelectionSummary,
                        defaultDependentSubtitleSelectionSummary,
                    )
                    // Nested inside the summary branch, so this warning can only show while the
                    // summary is visible. Both of its actions send the same dismiss event.
                    if (viewState.confirmed.showUnableToUnassignWarning) {
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(id = R.string.tickets_assign_step2_unable_unassign),
                            subtitleText = stringResource(id = R.string.tickets_assign_step2_unable_unassign_msg),
                            buttonText = stringResource(id = R.string.tickets_assign_ok_gotit),
                            onButtonClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning) },
                            onDismiss = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning) }
                        )
                    }
                    // As in step 1, the continue button cancels every assign and closing the sheet
                    // only dismisses it.
                    if (viewState.confirmed.showBulkCancelAssignSheet) {
                        // This is the only warning sheet here that passes an icon. Continue and
                        // dismiss send different events.
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_title),
                            subtitleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_message),
                            buttonText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_continue),
                            onButtonClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel) },
                            onDismiss = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet) },
                            iconPainter = painterResource(id = R.drawable.ic_attention)
                        )
                    }
                } else {
                    // The list is drawn only if at least one ticket is AVAILABLE. Otherwise
                    // NoTicketsLeftToAssign is shown, even when a dependantSelection exists.
                    if (
                        viewState.tickets.any { it.status == Ticket.Status.AVAILABLE }
                    ) {
                        // The index is used only to look ahead for the divider check further down.
                        viewState.tickets.forEachIndexed { index, ticket ->
                            if (viewState.dependantSelection != null) {
                                // While dependantSelection is set, it replaces the whole list.
                                // Only the ticket whose id matches dependantSelection.ticket
                                // renders the DependantSelection panel, and every other ticket
                                // draws nothing. With assignToDependentEnabled false, no ticket
                                // draws anything in this state.
                                if (assignToDependentEnabled) {
                                    if (ticket.id == viewState.dependantSelection.ticket?.id) {
                                        // The picker starts from preselectedTickets. Each change,
                                        // cancel, confirm and visibility toggle becomes an
                                        // OnOwner.TicketSelected event.
                                        DependantSelection(
                                            viewState = viewState.dependantSelection,
                                            selectedTickets = viewState.dependantSelection.preselectedTickets,
                                            confirmButtonEnabled = viewState.dependantSelection.isConfirmButtonEnabled,
                                            onSelectedTicketsChanged = {
                                                onEvent(
                                                    AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(
                                                        selectedDependantTickets = it
                                                    )
                                                )
                                            },
                                            onCancel = {
                                                onEvent(AssignSenderEvents.OnOwner.TicketSelected.Cancel)
                                            },
                                            onConfirm = { primary, supporting ->
                                                if (viewState.dependantSelection.isEditOperation) {
                                                    // An edit sends the new primary (which may be null),
                                                    // the previous preselectedTickets and the new
                                                    // supporting set, so the handler gets both the old
                                                    // and the new selection.
                                                    onEvent(
                                                        AssignSenderEvents.OnOwner.TicketSelected.Edit(
                                                            primary,
                                                            viewState.dependantSelection.preselectedTickets,
                                                            supporting
                                                        )
                                                    )
                                                } else {
                                                    // A new confirmation needs a primary ticket. With a
                                                    // null primary, onConfirm sends no event.
                                                    if (primary != null) {
                                                        onEvent(
                                                            AssignSenderEvents.OnOwner.TicketSelected.Confirm(
                                                                primary,
                                                                supporting
                                                            )
                                                        )
                                                    }
                                                }
                                            },
                                            onTicketsListSwitchChange = {
                                                onEvent(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(it))
                                            },
                                            dependantSectionTitle = dependantSectionTitle,
                                            dependantSectionSubtitle = dependantSectionSubtitle
                                        )
                                    }
                                }
                            } else if (ticket.status == Ticket.Status.AVAILABLE) {
                                // Each AVAILABLE ticket becomes a selectable row. The Click event
                                // carries the ticket from the row's callback together with
                                // assignToDependentEnabled.
                                TicketSelectable(
                                    ticket = ticket,
                                    text = stringResource(R.string.tickets_assign_step2_my_ticket),
                                    onClick = {
                                        onEvent(
                                            AssignSenderEvents.OnOwner.SelectTicket.Click(
                                                ticket = it,
                                                assignToDependentEnabled = assignToDependentEnabled
                                            )
                                        )
                                    }
                                )
                                // A divider follows a ticket only when an available ticket comes
                                // later in the list, so none trails the last row drawn.
                                if (viewState.tickets.drop(index + 1).any { it.status == Ticket.Status.AVAILABLE }) {
                                    // Worked example: for statuses [AVAILABLE, USED, AVAILABLE],
                                    // index 0 gets a divider because index 2 is available later,
                                    // and index 2 gets none.
                                    HorizontalDivider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 8.dp),
                                        color = Color(
                                            color = AndroidColor.parseColor("#d6d6d6")
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        // Shown in place of the list when no ticket has AVAILABLE status.
                        NoTicketsLeftToAssign()
                    }
                    // In edit mode, with no dependant picker open, a full-width cancel button is
                    // added under the list. It calls onCancel rather than sending an event.
                    if (viewState.editMode && viewState.dependantSelection == null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onCancel() },
                            content = {
                                Text(
                                    text = stringResource(R.string.tickets_assign_cancel),
                                    fontWeight = FontWeight.Medium,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        )
                    }
                }
                // This dialog sits outside both branches and shows whenever confirmationDialog is
                // true. Close sends OnCancelRemoveAssign and the confirm button sends
                // OnConfirmRemoveAssign.
                if (viewState.confirmationDialog) {
                    CancelTransferDialog(
                        sheetState = warningSheetState,
                        dialogTitle = stringResource(id = R.string.tickets_group_assign_step2_confirm_cancel_dialog_title),
                        dialogBody = stringResource(id = R.string.tickets_group_assign_step2_confirm_cancel_dialog_description),
                        closeButtonText = stringResource(R.string.tickets_assign_close),
                        confirmButtonText = stringResource(id = R.string.tickets_assign_step3_cancel_yes),
                        onCancel = {
                            onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnCancelRemoveAssign)
                        },
                        onConfirm = {
                            onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnConfirmRemoveAssign)
                        }
                    )
                }
            }
        }
    }
}
