/*
 * Composable body that wraps the suspended-account dialog content in TicketsSDKTheme. The content
 * is passed as a composableLambda built from the same phone, email and view. When the low bits of
 * changed are 0b10 and the composer is skipping, for example changed = 2, the whole group is
 * skipped and nothing is themed or drawn again.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class TmxEventListViewShowSuspendedAccountDialog1(
    private val phone: String?,
    private val email: String?,
    private val view: TmxEventListView
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b11 != 0b10 || composer.skipping != true) {
            TicketsSDKTheme(
                false,
                composableLambda(
                    composer,
                    561945502,
                    true,
                    TmxEventListViewShowSuspendedAccountDialog1Content(phone,
                                                                       email,
                                                                       view)
                ),
                composer, 48, 1
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
