/*
 * Describes four banner looks, Error, Info, Success and Warning, as singleton data objects that
 * each supply a background, four foreground colors, an icon and button colors. Every getter is
 * composable and computes its value from the theme or resources on each read, so nothing is cached
 * and values can only be read inside composition. In each style the subtitle, title, description
 * and icon tint share the one color paired with its background. Error, Info and Success give
 * buttons surface and onSurface; Warning alone uses the inverse pair.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Colors come from the SDK theme of the moment.
interface BannerStyle {
    /**
     * Fill behind the banner; each style pairs it with the matching on-color for all text and the
     * icon tint, e.g. Info uses info here and onInfo for the other four.
     */
    val backgroundColor: Color
        @Composable get

    val subtitleColor: Color
        @Composable get

    val titleColor: Color
        @Composable get

    val descriptionColor: Color
        @Composable get

    val iconTint: Color
        @Composable get

    /**
     * painterResource loads the drawable during composition, which is why this getter, like the
     * colors, needs a composable context.
     */
    val icon: Painter
        @Composable get

    /**
     * Only container and content colors are set; disabled colors keep the Material 3
     * ButtonDefaults values.
     */
    val buttonColors: ButtonColors
        @Composable get

    /**
     * A data object gives one instance with equality and a readable toString, so styles compare
     * with ==; Error reads error for its fill and onError for every foreground color.
     */
    data object Error : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.error

        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError

        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError

        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError

        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onError

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.error_filled)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }

    data object Info : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.info

        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo

        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo

        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo

        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.info_filled)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }

    /**
     * Success mirrors Error and Info, swapping in success, onSuccess and success_filled.
     */
    data object Success : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.success

        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess

        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess

        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess

        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.success_filled)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }


    /**
     * Differs from the other three: its icon is ic_attention rather than a *_filled drawable, and
     * its buttons use inverseSurface with inverseOnSurface.
     */
    data object Warning : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.warning

        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning

        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning

        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning

        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.ic_attention)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.inverseSurface,
                contentColor = TicketsSDKTheme.colors.inverseOnSurface,
            )
    }
}
