/*
 * Shows a modal bottom sheet with UPS tracking details for an order and a button to track the
 * package. The caller passes the tracking number and two callbacks. The tracking number is
 * inserted into a warning string resource. One callback runs when the full-width button row is
 * tapped, and the other is the sheet's dismiss request. The sheet stays on screen for as long as
 * the caller keeps composing this function.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The opt-in is needed because ModalBottomSheet is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TrackingUPSBottomSheet(
  trackingNumber: String,
  onTrackingInfoClick: () -> Unit,
  onDismiss: () -> Unit
) {
  // onDismiss runs when the user swipes the sheet down or taps the scrim, but it does not remove
  // the sheet by itself; the caller has to stop composing it.
  ModalBottomSheet(onDismissRequest = onDismiss,
    containerColor = TicketsSDKTheme.colors.surfaceContainerVariant
  ) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Aligning the title to the center overrides the column's Start alignment for this text
      // only.
      Text(
        text = stringResource(id = R.string.orders_screen_more_info),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        style = TicketsSDKTheme.typography.titleMedium
      )

      HorizontalDivider(
        modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small), thickness = 2.dp,
        color = TicketsSDKTheme.colors.surfaceVariant
      )

      // The large bottom padding keeps the warning text apart from the divider above the button.
      Column(
        modifier = Modifier
          .padding(
            start = TicketsSDKTheme.spacings.medium,
            end = TicketsSDKTheme.spacings.medium,
            top = TicketsSDKTheme.spacings.xlarge,
            bottom = TicketsSDKTheme.spacings.xxxlarge
          ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // A null contentDescription marks the icon as decorative, so accessibility services read
          // only the title beside it.
          Icon(
            Icons.pair,
            contentDescription = null
          )

          Text(
            text = stringResource(R.string.orders_screen_bottom_sheet_ups_tracking),
            modifier = Modifier
              .padding(start = TicketsSDKTheme.spacings.xsmall),
            style = TicketsSDKTheme.typography.titleMedium
          )
        }

        // trackingNumber fills the format argument of the warning string resource.
        Text(
          text = stringResource(
            id = R.string.orders_screen_bottom_sheet_ups_tracking_warning,
            trackingNumber
          ),
          modifier = Modifier.padding(top = TicketsSDKTheme.spacings.medium),
          style = TicketsSDKTheme.typography.bodyMedium
        )
      }

      HorizontalDivider(
        thickness = 2.dp,
        color = TicketsSDKTheme.colors.surfaceVariant
      )

      // The order of the modifiers matters. Padding comes first, so the colored area is inset from
      // the sheet edges. Clip comes before background, so the fill gets rounded corners. Clickable
      // comes last, so the touch area and ripple cover only the rounded area. The Int in
      // RoundedCornerShape is a percent of the shorter side.
      Row(
        modifier = Modifier
          .padding(
            start = TicketsSDKTheme.spacings.medium,
            end = TicketsSDKTheme.spacings.medium,
            top = TicketsSDKTheme.spacings.medium,
            bottom = 40.dp
          )
          .clip(RoundedCornerShape(4))
          .background(
            color = TicketsSDKTheme.colors.primary
          )
          .fillMaxWidth()
          .clickable {
            // The tap only forwards to the caller; the sheet does not close unless the caller
            // removes it.
            onTrackingInfoClick()
          },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = stringResource(id = R.string.orders_screen_bottom_sheet_ups_track_package),
          color = TicketsSDKTheme.colors.onPrimary,
          modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small)
        )
      }
    }
  }
}

/**
 * Both previews pass a sample tracking number, an empty click lambda, and an empty trailing lambda
 * for onDismiss.
 */
@Preview
@Composable
fun TrackingUPSBottomSheetPreview() {
  TicketsSDKTheme {
    TrackingUPSBottomSheet("0HFGU7934GHG38", {}) { }
  }
}

@Preview
@Composable
fun TrackingUPSBottomSheetDarkModePreview() {
  TicketsSDKTheme {
    TrackingUPSBottomSheet(
      "0HFGU7934GHG38",
      {}
    ) { }
  }
}
