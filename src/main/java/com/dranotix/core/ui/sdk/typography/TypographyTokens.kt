package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.fonts.SourceSans3

/**
 * Singleton holding every text token; each value is built once, on first access of the object.
 * Each documented percentage is passed as a fraction: −3% is −0.03 and −0.5% is −0.005. Display,
 * heading, title and label tokens pass the same number for size and line height, for example 60 and
 * 60.0, so lines are set solid. Body and caption tokens pass a larger line height, for example 16
 * and 24. headingSmall and titleMedium take identical arguments. headingMedium and titleLarge differ
 * only in the font weight.
 */
data object TypographyTokens {

    // -------------------------------------------------------------------------
    // Display scale
    // -------------------------------------------------------------------------

    /** 60 sp · Letter spacing −3% · Line height 60 sp */
    val displayXLarge: TextStyle = TextStyle(
        fontSize = 60.sp,
        fontWeight = FontWeight.Black,
        fontFamily = SourceSans3,
        letterSpacing = (-0.03).em,
        baselineShift = BaselineShift.None,
        lineHeight = 60.0.sp
    )

    /** 44 sp · Letter spacing −3% · Line height 44 sp */
    val displayLarge: TextStyle = TextStyle(
        fontSize = 44.sp,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.03).em,
        baselineShift = BaselineShift.None,
        lineHeight = 44.0.sp
    )

    /** 32 sp · Letter spacing −3% · Line height 32 sp */
    val displayMedium: TextStyle = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.03).em,
        baselineShift = BaselineShift.None,
        lineHeight = 32.0.sp
    )

    /** 26 sp · Letter spacing −1.2% · Line height 26 sp */
    val displaySmall: TextStyle = TextStyle(
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 26.0.sp
    )

    /** 22 sp · Letter spacing −0.5% · Line height 22 sp */
    val displayXSmall: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.005).em,
        baselineShift = BaselineShift.None,
        lineHeight = 22.0.sp
    )

    // -------------------------------------------------------------------------
    // Heading scale
    // -------------------------------------------------------------------------

    /** 18 sp · Letter spacing −1.2% · Line height 18 sp */
    val headingMedium: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 18.0.sp
    )

    /** 16 sp · Letter spacing −1.2% · Line height 16 sp */
    val headingSmall: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 16.0.sp
    )

    // -------------------------------------------------------------------------
    // Title scale
    // -------------------------------------------------------------------------

    /** 18 sp · Letter spacing −1.2% · Line height 18 sp */
    val titleLarge: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 18.0.sp
    )

    /** 16 sp · Letter spacing −1.2% · Line height 16 sp */
    val titleMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 16.0.sp
    )

    /** 14 sp · Letter spacing −1.2% · Line height 14 sp */
    val titleSmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        letterSpacing = (-0.012).em,
        baselineShift = BaselineShift.None,
        lineHeight = 14.0.sp
    )

    // -------------------------------------------------------------------------
    // Label scale
    // -------------------------------------------------------------------------

    /** 16 sp · Line height 16 sp */
    val labelLarge: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 16.0.sp
    )

    /** 14 sp · Line height 14 sp */
    val labelMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 14.0.sp
    )

    /** 12 sp · Line height 12 sp */
    val labelSmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 12.0.sp
    )

    // -------------------------------------------------------------------------
    // Body scale
    // -------------------------------------------------------------------------

    /** 16 sp · Line height 24 sp */
    val bodyMedium: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 24.sp
    )

    /** 14 sp · Line height 20 sp */
    val bodySmall: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 20.sp
    )

    // -------------------------------------------------------------------------
    // Caption scale
    // -------------------------------------------------------------------------

    /** 14 sp · Line height 18 sp */
    val captionMedium: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 18.sp
    )

    /** 12 sp · Line height 18 sp */
    val captionSmall: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SourceSans3,
        baselineShift = BaselineShift.None,
        lineHeight = 18.sp
    )
}
