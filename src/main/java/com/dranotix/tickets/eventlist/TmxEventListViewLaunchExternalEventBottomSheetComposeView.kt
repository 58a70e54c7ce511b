/*
 * Composable body that shows ExternalEventBottomSheet for the captured event item, or skips its
 * group when the composer allows skipping.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composer
import com.dranotix.tickets.eventlist.composables.ExternalEventBottomSheet

internal class TmxEventListViewLaunchExternalEventBottomSheetComposeView(private val item: TmxEventListModel.EventInfo) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2 (low bits 0b10) and a skipping composer, the sheet is not emitted
        // again; any other low-bit pattern, or a non-skipping composer, composes it.
        if (changed and 0b11 != 0b10 || composer.skipping != true) {
            ExternalEventBottomSheet(item, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
