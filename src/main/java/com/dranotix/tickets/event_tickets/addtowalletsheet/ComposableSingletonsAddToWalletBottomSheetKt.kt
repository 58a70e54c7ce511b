/*
 * Keeps the two button labels of the add-to-wallet sheet as composable lambdas stored in fields of
 * one object, so every use gets the same lambda instance. @JvmField exposes each one as a plain
 * static field with no getter. Each lambda runs in a RowScope and draws a localized string on a
 * single line in the titleMedium style, cut off with an ellipsis when it is too long.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Singleton lambda instances for [AddToWalletBottomSheet] composables.
 * These lambdas are created once and reused across recompositions.
 */
internal object ComposableSingletonsAddToWalletBottomSheetKt {
    //region Static Lambda 1
    @JvmField
    val addAllTicketsText: @Composable (RowScope.() -> Unit) = @Composable {
        // This label takes AssignTheme's outlined button text color, while the other label passes
        // no color.
        Text(
            text = stringResource(R.string.tickets_adding_to_wallet_add_all_tickets),
            color = AssignTheme.colors.outlinedButtonText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
    //endregion
    
    //region Static Lambda 2
    @JvmField
    val addMyTicketsText: @Composable (RowScope.() -> Unit) = @Composable {
        // Without a color argument, Text uses its default color resolution, so this label can
        // differ in color from the add-all label.
        Text(
            text = stringResource(R.string.tickets_adding_to_wallet_add_my_tickets),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
    }
    //endregion
}
