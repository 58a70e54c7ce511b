package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Colors are exposed as their raw packed value.
interface BannerStyle {
    val backgroundColor: Long
        @Composable get

    val subtitleColor: Long
        @Composable get

    val titleColor: Long
        @Composable get

    val descriptionColor: Long
        @Composable get

    val iconTint: Long
        @Composable get

    val icon: Painter
        @Composable get

    val buttonColors: ButtonColors
        @Composable get

    /**
     * Every style uses one pattern: the background takes the theme's base color, and title,
     * subtitle, description and icon tint all take its matching on- color. Being data objects, the
     * styles compare with == and print by name.
     */
    data object Error : BannerStyle {
        override val backgroundColor: Long
            @Composable get() = TicketsSDKTheme.colors.error.value.toLong()

        override val subtitleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onError.value.toLong()

        override val titleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onError.value.toLong()

        override val descriptionColor: Long
            @Composable get() = TicketsSDKTheme.colors.onError.value.toLong()

        override val iconTint: Long
            @Composable get() = TicketsSDKTheme.colors.onError.value.toLong()

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.error_filled)

        override val buttonColors: ButtonColors
            /**
             * Error, Info and Success share surface/onSurface buttons, so a button stands out the
             * same way on each of their backgrounds.
             */
            @Composable get() = ButtonDefaults.buttonColors(
                backgroundColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }

    data object Info : BannerStyle {
        override val backgroundColor: Long
            @Composable get() = TicketsSDKTheme.colors.info.value.toLong()

        override val subtitleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onInfo.value.toLong()

        override val titleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onInfo.value.toLong()

        override val descriptionColor: Long
            @Composable get() = TicketsSDKTheme.colors.onInfo.value.toLong()

        override val iconTint: Long
            @Composable get() = TicketsSDKTheme.colors.onInfo.value.toLong()

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.info_filled)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                backgroundColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }

    data object Success : BannerStyle {
        override val backgroundColor: Long
            @Composable get() = TicketsSDKTheme.colors.success.value.toLong()

        override val subtitleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onSuccess.value.toLong()

        override val titleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onSuccess.value.toLong()

        override val descriptionColor: Long
            @Composable get() = TicketsSDKTheme.colors.onSuccess.value.toLong()

        override val iconTint: Long
            @Composable get() = TicketsSDKTheme.colors.onSuccess.value.toLong()

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.success_filled)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                backgroundColor = TicketsSDKTheme.colors.surface,
                contentColor = TicketsSDKTheme.colors.onSurface,
            )
    }


    /**
     * Warning is the only style whose buttons use inverseSurface/inverseOnSurface, and whose icon
     * is ic_attention rather than a *_filled drawable.
     */
    data object Warning : BannerStyle {
        override val backgroundColor: Long
            @Composable get() = TicketsSDKTheme.colors.warning.value.toLong()

        override val subtitleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onWarning.value.toLong()

        override val titleColor: Long
            @Composable get() = TicketsSDKTheme.colors.onWarning.value.toLong()

        override val descriptionColor: Long
            @Composable get() = TicketsSDKTheme.colors.onWarning.value.toLong()

        override val iconTint: Long
            @Composable get() = TicketsSDKTheme.colors.onWarning.value.toLong()

        override val icon: Painter
            @Composable get() = painterResource(R.drawable.ic_attention)

        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
                backgroundColor = TicketsSDKTheme.colors.inverseSurface,
                contentColor = TicketsSDKTheme.colors.inverseOnSurface,
            )
    }
}
