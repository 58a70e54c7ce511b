/*
 * Starts the assign sender flow from an intent built by newAssign or editAssign. It drops the
 * flow's state only when the user leaves the screen for good.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import java.io.Serializable

/**
 * Hosts the "transfer tickets" sheet. Its view model and navigation manager come from the tickets
 * SDK's Koin; the host reads the manager after this activity finishes.
 */
internal class AssignSenderActivity : ComponentActivity(), TicketsSdkKoinComponent {

    val viewModel: AssignSenderViewModel by lazy {
        // Built on first access by invoking the provider and casting its result.
        AssignSenderViewModelProvider(this, null, null, null)() as AssignSenderViewModel
    }

    /**
     * The provider itself is the lazy initializer and is called once, on first access.
     */
    val senderNavigationManager: AssignSenderNavigationManager by lazy(
        AssignSenderNavigationManagerProvider(this, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset before the content is set, so a destination recorded by an earlier sheet is not
        // read as this one's.
        senderNavigationManager.resetNavigation()
        setContent { AssignSenderScreenContent(this) }
    }

    /**
     * OnAbort is sent only when finishing. A configuration change destroys and recreates the
     * activity, and the flow must survive it.
     */
    override fun onDestroy() {
        // The flow's cached state belongs to this screen only.
        if (isFinishing) viewModel.dispatch(AssignSenderEvents.OnAbort)
        super.onDestroy()
    }

    companion object {
        /**
         * Serializable so it can travel as the assign_operation extra.
         */
        enum class FlowType : Serializable { NEW, EDIT }

        fun newAssign(context: Context, event: EventUI): Intent =
            Intent(context, AssignSenderActivity::class.java)
                .putExtra("assign_event", event)
                .putExtra("assign_operation", FlowType.NEW)

        /**
         * The same extras as newAssign, plus assign_in_progress: the assign being edited.
         */
        fun editAssign(context: Context, event: EventUI, assignInProgress: AssignInProgressUI): Intent =
            Intent(context, AssignSenderActivity::class.java)
                .putExtra("assign_event", event)
                .putExtra("assign_operation", FlowType.EDIT)
                .putExtra("assign_in_progress", assignInProgress)
    }
}
