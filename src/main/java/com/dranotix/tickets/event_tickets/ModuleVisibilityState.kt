package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View

/**
 * States used to track which modules are visible.
 */
sealed interface  ModuleVisibilityState {
    /**
     * Idle state.
     */
    object Idle : ModuleVisibilityState

    /**
     * Report that the modules are shown.
     */
    object ReportModulesShown : ModuleVisibilityState

    /**
     * Report that the module at [index] has been viewed.
     */
    data class ReportSpecificModuleViewed(val index: Int) : ModuleVisibilityState

    /**
     * Mark [view] as already viewed.
     */
    data class RegisterViewAsAlreadyViewed(val view: View) : ModuleVisibilityState

    /**
     * Store the scroll bounds used for visibility checks.
     */
    data class InitScrollBounds(val rect: Rect) : ModuleVisibilityState
}
