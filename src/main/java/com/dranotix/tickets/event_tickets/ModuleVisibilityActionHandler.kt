/*
 * Turns one check of a scrolling module list into a flow of ModuleVisibilityState events that the
 * collector applies. The size of the set of already viewed views picks the next child to test, and
 * once that size reaches the child count only Idle is emitted.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import kotlinx.coroutines.flow.flow

import java.util.HashSet

internal class ModuleVisibilityActionHandler {

    operator fun invoke(map: HashSet<View>, scrollView: ScrollView, modulesContainer : LinearLayout, ) = flow<ModuleVisibilityState> {
        if (map.size < modulesContainer.childCount) {
                val scrollBounds = Rect()
                emit(ModuleVisibilityState.InitScrollBounds(scrollBounds))
                val child  =  modulesContainer.getChildAt(map.size + 1)
                if (child != null && child.getLocalVisibleRect(scrollBounds)) {
                    // An empty set means no module has been reported yet, so ReportModulesShown is
                    // emitted once before the first specific report.
                    if (map.size == 0) {
                        emit(ModuleVisibilityState.ReportModulesShown)
                    }
                    emit(ModuleVisibilityState.ReportSpecificModuleViewed(map.size+1))
                    emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(modulesContainer.getChildAt(map.size+0)))
                }
            } else {
                emit(ModuleVisibilityState.Idle)
                return@flow
            }

            // canScrollVertically(1) is true while content remains below; only at the bottom does
            // the flow report the last child as position childCount.
            if (scrollView.canScrollVertically(1)) {
                //user has not scrolled till end yet
                return@flow
            }

            // report last view
            emit(ModuleVisibilityState.ReportSpecificModuleViewed(modulesContainer.childCount))
            modulesContainer.getChildAt(modulesContainer.childCount-1)?.let {
                emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(it))
            }
        }

}
