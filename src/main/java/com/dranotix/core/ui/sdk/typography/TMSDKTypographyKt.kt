/*
 * Builds one shared TMSDKTypography in which each field takes the TypographyTokens member of the
 * same name. The JvmName annotation fixes the JVM class that holds it as TMSDKTypographyKt, which
 * is the name Java code uses to reach it.
 */
@file:JvmName("TMSDKTypographyKt")

package com.dranotix.core.ui.sdk.typography

/**
 * Initialized once, when this file's class is first loaded. Since no TMSDKTypography parameter has
 * a default, adding a style there also needs a matching argument here.
 */
val tmsdkTypographyScheme = TMSDKTypography(
    displayXLarge = TypographyTokens.displayXLarge,
    displayLarge = TypographyTokens.displayLarge,
    displayMedium = TypographyTokens.displayMedium,
    displaySmall = TypographyTokens.displaySmall,
    displayXSmall = TypographyTokens.displayXSmall,
    headingMedium = TypographyTokens.headingMedium,
    headingSmall = TypographyTokens.headingSmall,
    titleLarge = TypographyTokens.titleLarge,
    titleMedium = TypographyTokens.titleMedium,
    titleSmall = TypographyTokens.titleSmall,
    labelLarge = TypographyTokens.labelLarge,
    labelMedium = TypographyTokens.labelMedium,
    labelSmall = TypographyTokens.labelSmall,
    bodyMedium = TypographyTokens.bodyMedium,
    bodySmall = TypographyTokens.bodySmall,
    captionMedium = TypographyTokens.captionMedium,
    captionSmall = TypographyTokens.captionSmall,
)
