/*
 * Holds four fixed composable lambdas, each stacking four AlertBanner calls of one BannerStyle in
 * a padded, centred Column. In every lambda the calls go from the fullest argument list down to a
 * style and one string, so one lambda shows a single style as the optional arguments drop away.
 * The lambdas share no state and can run in any order; each reads only TicketsSDKTheme spacings
 * and literal text.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Each lambda below is an object property, so it is created once and every read returns that same
 * instance.
 */
internal object `ComposableSingletons$AlertBannerKt` {
  /**
   * Error-style set: xxsmall spacing pads the whole Column, and medium spacing separates the
   * banners.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // All six positional arguments are given, including the "Retry" string and an empty lambda,
      // so anything AlertBanner invokes through that lambda has no effect.
      AlertBanner(
        BannerStyle.Error,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
        "Retry",
        {},
      )
      // Leaving off trailing arguments only compiles because AlertBanner gives those parameters
      // defaults. Since all text is passed by position, reordering AlertBanner's string parameters
      // would silently move these strings into other slots.
      AlertBanner(
        BannerStyle.Error,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
      )
      AlertBanner(
        BannerStyle.Error,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
      )
      // Only the style and one string remain, so here the long sentence fills the second slot,
      // which the calls above fill with a short heading.
      AlertBanner(
        BannerStyle.Error,
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      )
    }
  }

  /**
   * Same four-call ladder as lambda_1 with BannerStyle.Info, and with the group-device sentence as
   * the third argument instead of the refresh message.
   */
  internal val lambda_2: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AlertBanner(
        BannerStyle.Info,
        "Assignment needed",
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
        "Retry",
        {},
      )
      AlertBanner(
        BannerStyle.Info,
        "Assignment needed",
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
      )
      AlertBanner(
        BannerStyle.Info,
        "Assignment needed",
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      )
      AlertBanner(
        BannerStyle.Info,
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      )
    }
  }

  /**
   * Warning-style set that differs from lambda_1 only in its style and its "Something went
   * wrong..." heading.
   */
  internal val lambda_3: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AlertBanner(
        BannerStyle.Warning,
        "Something went wrong...",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
        "Retry",
        {},
      )
      AlertBanner(
        BannerStyle.Warning,
        "Something went wrong...",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
      )
      AlertBanner(
        BannerStyle.Warning,
        "Something went wrong...",
        "Unable to refresh all your tickets. Last updated at 16:31.",
      )
      AlertBanner(
        BannerStyle.Warning,
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      )
    }
  }

  /**
   * Success-style set whose text matches lambda_1 exactly, so the two differ only in BannerStyle.
   */
  internal val lambda_4: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AlertBanner(
        BannerStyle.Success,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
        "Retry",
        {},
      )
      AlertBanner(
        BannerStyle.Success,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
        "APIError: /events/ securetickets/25005B821DA94A3A: 502",
      )
      AlertBanner(
        BannerStyle.Success,
        "Assignment needed",
        "Unable to refresh all your tickets. Last updated at 16:31.",
      )
      AlertBanner(
        BannerStyle.Success,
        "Everyone in your group must have their ticket on their own device. Transfer tickets to those attending with you before the game.",
      )
    }
  }
}
