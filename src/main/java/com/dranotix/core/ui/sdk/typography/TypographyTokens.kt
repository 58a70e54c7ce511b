package com.dranotix.core.ui.sdk.typography

import am.bc_2
import b5.u_2
import com.dranotix.core.ui.sdk.fonts.getSourceSans3
import x4.q0_2

/**
 * Singleton holding every text token; each value is built once, on first access of the object, so
 * getSourceSans3() runs once per token rather than on every use. Each documented percentage is
 * passed as a fraction: −3% is −0.03 and −0.5% is −0.005. Display, heading, title and label tokens
 * pass the same number for size and line height, for example 60 and 60.0, so lines are set solid.
 * Body and caption tokens pass a larger line height through bc_2.g, for example 16 and 24. Tokens
 * that carry a letter-spacing value all end with 16645977, and those passing 0L all end with
 * 16646105; when adding a token, copy the trailing value from one in the same group. headingSmall
 * and titleMedium take identical arguments. headingMedium and titleLarge differ only in the third
 * argument.
 */
data object TypographyTokens {

    // -------------------------------------------------------------------------
    // Display scale
    // -------------------------------------------------------------------------

    /** 60 sp · Letter spacing −3% · Line height 60 sp */
    val displayXLarge: q0_2 = q0_2(
        0L,
        bc_2.g(60),
        u_2.s,
        getSourceSans3(),
        bc_2.e(-0.03),
        0,
        bc_2.f(60.0),
        16645977
    )

    /** 44 sp · Letter spacing −3% · Line height 44 sp */
    val displayLarge: q0_2 = q0_2(
        0L,
        bc_2.g(44),
        u_2.r,
        getSourceSans3(),
        bc_2.e(-0.03),
        0,
        bc_2.f(44.0),
        16645977
    )

    /** 32 sp · Letter spacing −3% · Line height 32 sp */
    val displayMedium: q0_2 = q0_2(
        0L,
        bc_2.g(32),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.03),
        0,
        bc_2.f(32.0),
        16645977
    )

    /** 26 sp · Letter spacing −1.2% · Line height 26 sp */
    val displaySmall: q0_2 = q0_2(
        0L,
        bc_2.g(26),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(26.0),
        16645977
    )

    /** 22 sp · Letter spacing −0.5% · Line height 22 sp */
    val displayXSmall: q0_2 = q0_2(
        0L,
        bc_2.g(22),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.005),
        0,
        bc_2.f(22.0),
        16645977
    )

    // -------------------------------------------------------------------------
    // Heading scale
    // -------------------------------------------------------------------------

    /** 18 sp · Letter spacing −1.2% · Line height 18 sp */
    val headingMedium: q0_2 = q0_2(
        0L,
        bc_2.g(18),
        u_2.c,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(18.0),
        16645977
    )

    /** 16 sp · Letter spacing −1.2% · Line height 16 sp */
    val headingSmall: q0_2 = q0_2(
        0L,
        bc_2.g(16),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(16.0),
        16645977
    )

    // -------------------------------------------------------------------------
    // Title scale
    // -------------------------------------------------------------------------

    /** 18 sp · Letter spacing −1.2% · Line height 18 sp */
    val titleLarge: q0_2 = q0_2(
        0L,
        bc_2.g(18),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(18.0),
        16645977
    )

    /** 16 sp · Letter spacing −1.2% · Line height 16 sp */
    val titleMedium: q0_2 = q0_2(
        0L,
        bc_2.g(16),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(16.0),
        16645977
    )

    /** 14 sp · Letter spacing −1.2% · Line height 14 sp */
    val titleSmall: q0_2 = q0_2(
        0L,
        bc_2.g(14),
        u_2.g,
        getSourceSans3(),
        bc_2.e(-0.012),
        0,
        bc_2.f(14.0),
        16645977
    )

    // -------------------------------------------------------------------------
    // Label scale
    // -------------------------------------------------------------------------

    /** 16 sp · Line height 16 sp */
    val labelLarge: q0_2 = q0_2(
        0L,
        bc_2.g(16),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.f(16.0),
        16646105
    )

    /** 14 sp · Line height 14 sp */
    val labelMedium: q0_2 = q0_2(
        0L,
        bc_2.g(14),
        u_2.g,
        getSourceSans3(),
        0L,
        0,
        bc_2.f(14.0),
        16646105
    )

    /** 12 sp · Line height 12 sp */
    val labelSmall: q0_2 = q0_2(
        0L,
        bc_2.g(12),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.f(12.0),
        16646105
    )

    // -------------------------------------------------------------------------
    // Body scale
    // -------------------------------------------------------------------------

    /** 16 sp · Line height 24 sp */
    val bodyMedium: q0_2 = q0_2(
        0L,
        bc_2.g(16),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.g(24),
        16646105
    )

    /** 14 sp · Line height 20 sp */
    val bodySmall: q0_2 = q0_2(
        0L,
        bc_2.g(14),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.g(20),
        16646105
    )

    // -------------------------------------------------------------------------
    // Caption scale
    // -------------------------------------------------------------------------

    /** 14 sp · Line height 18 sp */
    val captionMedium: q0_2 = q0_2(
        0L,
        bc_2.g(14),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.g(18),
        16646105
    )

    /** 12 sp · Line height 18 sp */
    val captionSmall: q0_2 = q0_2(
        0L,
        bc_2.g(12),
        u_2.c,
        getSourceSans3(),
        0L,
        0,
        bc_2.g(18),
        16646105
    )
}
