/*
 * Reads the assign request from the activity's intent extras, picks a new or an edited assignment,
 * and renders AssignSheet with the activity's view model and a navigator bound to the activity.
 * Each extra is read with the typed getter on Android 13 and later and with a cast on older
 * versions. A missing or wrongly typed extra makes requireNotNull throw.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.toDomain

@Composable
internal fun AssignSenderSheetContent(activity: AssignSenderActivity) {
    // The event is required by both flows and is converted to its domain form before use.
    val event = requireNotNull(
        activity.intent.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "assign_event",
                    EventUI::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("assign_event") as? EventUI
            }
        }
    ).toDomain()
    val operation = requireNotNull(
        activity.intent.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "assign_operation",
                    AssignSenderActivity.Companion.FlowType::class.java
                )
            } else {
                intent.getSerializableExtra("assign_operation") as? AssignSenderActivity.Companion.FlowType
            }
        }
    )
    // The when covers every FlowType, so it needs no else branch; NEW needs only the event.
    val assignEvent = when (operation) {
        AssignSenderActivity.Companion.FlowType.NEW ->
            AssignSenderEvents.NewAssign(
                event
            )

        AssignSenderActivity.Companion.FlowType.EDIT -> {
            // Only the EDIT flow reads assign_in_progress, so a NEW launch may leave that extra
            // out.
            val oldAssignment = requireNotNull(
                activity.intent.let { intent ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "assign_in_progress",
                            AssignInProgressUI::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("assign_in_progress") as? AssignInProgressUI
                    }
                }
            ).toDomain()
            AssignSenderEvents.EditAssign(
                event,
                oldAssignment
            )
        }
    }
    // Group admin status and both dependent-assignment switches come from the event itself, not
    // from separate extras.
    AssignSheet(
        event.isGroupAdmin,
        activity.viewModel,
        assignEvent,
        AssignSenderActivityNavigator(activity),
        event.shouldUseAlternateDependentMessage,
        event.assignToDependentEnabled
    )
}
