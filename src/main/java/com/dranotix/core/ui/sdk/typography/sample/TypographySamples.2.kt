package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.typography.TypographyTokens
import s2.b
import u1.c_2

/**
 * Each sample is a composable lambda with a c_2 receiver, so it can run only inside a composition
 * where a c_2 is in scope. The label text is a plain literal, kept apart from the token it shows.
 * Renaming a token in TypographyTokens will not change the label, and a new token gets no sample
 * until one is added here by hand.
 */
internal val lambda_1: @Composable c_2.() -> Unit = {
    b(
        "Display XLarge",
        style = TypographyTokens.displayXLarge,
    )
}

internal val lambda_2: @Composable c_2.() -> Unit = {
    b(
        "Display Large",
        style = TypographyTokens.displayLarge,
    )
}

internal val lambda_3: @Composable c_2.() -> Unit = {
    b(
        "Display Medium",
        style = TypographyTokens.displayMedium,
    )
}

internal val lambda_4: @Composable c_2.() -> Unit = {
    b(
        "Display Small",
        style = TypographyTokens.displaySmall,
    )
}

internal val lambda_5: @Composable c_2.() -> Unit = {
    b(
        "Display XSmall",
        style = TypographyTokens.displayXSmall,
    )
}

internal val lambda_6: @Composable c_2.() -> Unit = {
    b(
        "Heading Medium",
        style = TypographyTokens.headingMedium,
    )
}

internal val lambda_7: @Composable c_2.() -> Unit = {
    b(
        "Heading Small",
        style = TypographyTokens.headingSmall,
    )
}

internal val lambda_8: @Composable c_2.() -> Unit = {
    b(
        "Title Large",
        style = TypographyTokens.titleLarge,
    )
}

internal val lambda_9: @Composable c_2.() -> Unit = {
    b(
        "Title Medium",
        style = TypographyTokens.titleMedium,
    )
}

internal val lambda_10: @Composable c_2.() -> Unit = {
    b(
        "Title Small",
        style = TypographyTokens.titleSmall,
    )
}

internal val lambda_11: @Composable c_2.() -> Unit = {
    b(
        "Label Large",
        style = TypographyTokens.labelLarge,
    )
}

internal val lambda_12: @Composable c_2.() -> Unit = {
    b(
        "Label Medium",
        style = TypographyTokens.labelMedium,
    )
}

internal val lambda_13: @Composable c_2.() -> Unit = {
    b(
        "Label Small",
        style = TypographyTokens.labelSmall,
    )
}

internal val lambda_14: @Composable c_2.() -> Unit = {
    b(
        "Body Medium",
        style = TypographyTokens.bodyMedium,
    )
}

internal val lambda_15: @Composable c_2.() -> Unit = {
    b(
        "Body Small",
        style = TypographyTokens.bodySmall,
    )
}

internal val lambda_16: @Composable c_2.() -> Unit = {
    b(
        "Caption Medium",
        style = TypographyTokens.captionMedium,
    )
}

internal val lambda_17: @Composable c_2.() -> Unit = {
    b(
        "Caption Small",
        style = TypographyTokens.captionSmall,
    )
}
