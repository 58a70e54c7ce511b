/*
 * Draws one CMS module as an indexed lazy list item. The index picks the module from items. The
 * shared orders, eventInfo and both activity-result callbacks go unchanged to LoadCustomModule.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

class ModuleItemContent(
    private val items: List<CMSModule>,
    private val orders: List<Any?>,
    private val eventInfo: EventInfo,
    private val onActivityResultContractOKCallback: () -> Unit,
    private val onActivityResultContractCancelledCallback: () -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 must be a valid index into items, or the lookup throws.
        LoadCustomModule(
            module = items[p2],
            orders = orders,
            eventInfo = eventInfo,
            onActivityResultContractOKCallback,
            onActivityResultContractCancelledCallback,
        )
    }
}
