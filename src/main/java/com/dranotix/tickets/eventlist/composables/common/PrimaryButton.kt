/*
 * Provides two filled Material 3 buttons that use the theme's primary as the fill and onPrimary as
 * the content color, each at least 44 dp tall with 4 dp corners. PrimaryButton builds a fixed row
 * of icon, label and icon. CustomPrimaryButton instead lets the caller fill the same styled row
 * with any content.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The content runs in the RowScope of the inner Row, so callers can use Modifier.weight or align
 * on its children. Every child gets the Row's 8 dp spacing and bottom alignment.
 */
@Composable
internal fun CustomPrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
){
    Button(modifier = modifier.heightIn(min = 44.dp),
        onClick = onClick, shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ), content = {
            Row(
                horizontalArrangement = spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // The caller's lambda is invoked with this nested Row as its receiver rather than
                // Button's own RowScope, so this Row's arrangement decides where children go.
                content()
            }
        })
}


@Composable
internal fun PrimaryButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier
            .heightIn(min = 44.dp),
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ), content = {
            Row(
                horizontalArrangement = spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Each null icon is skipped entirely, so a text-only button has no extra 8 dp gap
                // on either side. The icons are decorative and carry no content description.
                leadingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null
                    )
                }

                Text(text = text)

                trailingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null
                    )
                }
            }
        }
    )
}
