/*
 * Reports analytics as the user scrolls through a column of modules. invoke attaches a listener to
 * scrollView, and each scroll change launches a coroutine on coroutineScope that collects the
 * actions emitted by moduleVisibilityActionHandler. Those actions fill a rect with the scroll
 * bounds, add views to a shared set or send analytics events. The handler receives the same set
 * that RegisterViewAsAlreadyViewed adds to, so the set lasts across scroll events. Calling invoke
 * more than once adds another listener.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate

import java.util.HashSet

import kotlinx.coroutines.launch

import androidx.lifecycle.LifecycleCoroutineScope

internal class ModuleAnalytics(
    private val analytics: UserAnalyticsDelegate.Handler,
    private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
    private val coroutineScope: LifecycleCoroutineScope,
    private val scrollView: ScrollView,
    private val modulesContainer: LinearLayout
) {

    /**
     * A hashSet that keeps track of the modules that the user has already seen
     */
    private val map = HashSet<View>()

    operator fun invoke() {
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            // A new coroutine and a new collection start on every scroll change. Earlier ones are
            // not cancelled here.
            coroutineScope.launch {
                moduleVisibilityActionHandler(
                    map = map,
                    scrollView = scrollView,
                    modulesContainer = modulesContainer,
                ).collect { action ->
                    when (action) {
                        ModuleVisibilityState.Idle -> {}

                        is ModuleVisibilityState.InitScrollBounds -> {
                            // Initialize the bounds of the scroll view ahead of computation
                            scrollView.getHitRect(action.rect)
                        }

                        is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
                            // Set the current view as already viewed
                            map.add(action.view)
                        }

                        // Sends the fixed event name FIRST MODULE VIEWED, which carries no index.
                        ModuleVisibilityState.ReportModulesShown -> {
                            // Report that the first module has been viewed
                            analytics.sendAnalyticsEvent(
                                UserAnalyticsDelegate.AnalyticsData(
                                    FIRST_MODULE_VIEWED
                                )
                            )
                        }

                        is ModuleVisibilityState.ReportSpecificModuleViewed -> {
                            // Report a specific module (at index) has been viewed
                            analytics.sendAnalyticsEvent(
                                UserAnalyticsDelegate.AnalyticsData(
                                    "$MODULE_VIEWED ${action.index}"
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val FIRST_MODULE_VIEWED = "FIRST MODULE VIEWED"
        /**
         * This constant ends with a space and the template adds another, so index 2 yields the
         * event name "MODULE VIEWED:  2" with two spaces.
         */
        private const val MODULE_VIEWED = "MODULE VIEWED: "
    }
}
