/*
 * Renders the first step of the ticket-assign sender flow as a card with a green top bar once the
 * step is complete, a step label, and an attendance question that reads differently for group
 * admins. Every user action leaves only as an AssignSenderEvents value through onEvent, and which
 * parts appear is decided entirely by the flags and nullable fields in AssignSenderState.Step1.
 * When options are present, the card shows the yes/no choices and a WarningSheet for each raised
 * flag, and it can also trigger navigation to the transfer flow. When confirmed is present, it
 * shows the answered view with a way to reset.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step1Section(
	step: AssignSenderState.Step1,
	isGroupAdmin: Boolean,
	onEvent: (AssignSenderEvents) -> Unit,
	navigator: AssignSenderNavigator,
) {
	// This one sheet state is passed to all four WarningSheet calls below. With
	// skipPartiallyExpanded = false, a sheet may rest half-open instead of jumping straight to
	// full height.
	val warningSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
	Card(
		modifier = Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(3),
		colors = CardDefaults.cardColors(containerColor = Color.White),
		elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
	) {
		Column {

			// Green bar on top of the card once the step is done
			if (step.isCompleted()) {
				Box(
					modifier = Modifier
						.height(6.dp)
						.fillMaxWidth()
						.background(Color(android.graphics.Color.parseColor("#19a469")), RectangleShape)
				)
			}

			Column(modifier = Modifier.padding(16.dp)) {

				Text(
					text = stringResource(R.string.tickets_assign_step1),
					color = Color(android.graphics.Color.parseColor("#646464")),
					style = MaterialTheme.typography.bodyMedium,
				)

				Spacer(modifier = Modifier.height(8.dp))

				// Group admins see a fixed message. Everyone else sees a message formatted with
				// step.eventName as its argument.
				Text(
					text = if (isGroupAdmin)
						stringResource(R.string.tickets_group_assign_step1_attendance_message)
					else stringResource(R.string.tickets_assign_step1_attendance_message, step.eventName),
					color = Color(android.graphics.Color.parseColor("#121212")),
					style = MaterialTheme.typography.titleMedium,
				)

				Spacer(modifier = Modifier.height(20.dp))

				// The options block and the confirmed block below are independent, so each renders
				// whenever its value is non-null, and both render if both are set.
				step.options?.let { options ->

					Options(
						isGroupAdmin,
						{ onEvent(AssignSenderEvents.OnAttending.Yes) },
						{ onEvent(AssignSenderEvents.OnAttending.No) },
					)

					// Both callbacks send the same dismiss event, so either action on this sheet
					// only clears the warning. The sheet is shown only while the flag stays true.
					if (options.showTransferDisabled) WarningSheet(
						warningSheetState,
						stringResource(R.string.tickets_assign_transfer_disabled_title),
						stringResource(R.string.tickets_assign_transfer_disabled_msg),
						stringResource(R.string.tickets_assign_ok),
						{ onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning) },
						{ onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning) },
					)

					if (options.showUnableToUnassign) WarningSheet(
						warningSheetState,
						stringResource(R.string.tickets_assign_step1_unable_unassign),
						stringResource(R.string.tickets_assign_step1_unable_unassign_msg),
						stringResource(R.string.tickets_assign_ok_gotit),
						{ onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning) },
						{ onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning) },
					)

					if (options.showHasAssignedTickets) WarningSheet(
						warningSheetState,
						stringResource(R.string.tickets_assign_step1_unable_to_cancel),
						stringResource(R.string.tickets_assign_step1_unable_to_cancel_msg),
						stringResource(R.string.tickets_assign_ok_gotit),
						{ onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning) },
						{ onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning) },
					)

					// Unlike the three sheets above, the second callback sends BulkCancel instead
					// of dismissing, and this sheet adds an attention icon.
					if (options.showBulkCancelAssignSheet) WarningSheet(
						warningSheetState,
						stringResource(R.string.tickets_assign_bulk_cancel_sheet_title),
						stringResource(R.string.tickets_assign_bulk_cancel_sheet_message),
						stringResource(R.string.tickets_assign_bulk_cancel_sheet_continue),
						{ onEvent(AssignSenderEvents.OnAttending.DismissBulkCancelSheet) },
						{ onEvent(AssignSenderEvents.OnAttending.BulkCancel) },
						iconPainter = painterResource(R.drawable.ic_attention),
					)

					// Navigation runs as a side effect during composition. Sending
					// OnResetNavigations right after lets the state drop goToTransferFlow, so a
					// later recomposition with the flag false does not call toTransfer again.
					if (options.goToTransferFlow) {
						navigator.toTransfer()
						onEvent(AssignSenderEvents.OnResetNavigations)
					}

				}

				step.confirmed?.let {

					// Confirmed gets isGroupAdmin and a trailing callback, and that callback sends
					// OnAttending.Reset to the same event handler as the options.
					Confirmed(isGroupAdmin) {
						onEvent(AssignSenderEvents.OnAttending.Reset)
					}
				}
			}
		}
	}
}
