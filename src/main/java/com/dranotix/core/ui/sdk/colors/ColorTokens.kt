package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * !! These tokens represent the raw 'primitive' color values and should NOT change at runtime !!
 */
data object ColorTokens {
    // Base colors
    val earth = Color(0xFF01A469)
    val jupiter = Color(0xFFFFB932)
    val callisto = Color(0xFFA733FF)
    val mars = Color(0xFFEB0000)
    val marsBright = Color(0xFFFF3838)
    val ganymede = Color(0xFF21FFF2)
    val titan = Color(0xFFFBFF2C)
    val neptune = Color(0xFF024DDF)
    val cosmos = Color(0xFF121212)
    val colorCommonBlack = Color(0xFF000000)
    /**
     * Same value as Color.White, just as colorCommonBlack matches Color.Black.
     */
    val spotlight = Color(0xFFFFFFFF)
    val neptuneBright = Color(0xFF1791FF)
    val colorNeutralsGray3 = Color(0xFFF6F6F6)

    // Neutral Gray Scale
    val diatomite = Color(0xFFEBEBEB)
    val ammonite = Color(0xFFD6D6D6)
    val moonrock = Color(0xFFBFBFBF)
    /**
     * By isColorDark, slate (about 0.58) is the darkest gray still counted as light, and granite
     * (about 0.39) counts as dark.
     */
    val slate = Color(0xFF949494)
    val granite = Color(0xFF646464)
    val obsidian = Color(0xFF242424)
}
