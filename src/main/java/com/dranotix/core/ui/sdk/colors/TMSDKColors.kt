package com.dranotix.core.ui.sdk.colors

import s2.d2_2

/**
 * Arguments are positional, 37 in all, so each slot's role comes from the TMSDKColors parameter
 * order. Inserting or reordering a token shifts every later role. Keep this list aligned slot by
 * slot with the dark scheme.
 */
val lightTMSDKColorScheme = TMSDKColors(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptuneBright,
    ColorTokens.granite,
    ColorTokens.spotlight,
    ColorTokens.granite,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.spotlight,
    ColorTokens.diatomite,
    ColorTokens.cosmos,
    ColorTokens.granite,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.cosmos,
    ColorTokens.slate,
    ColorTokens.ammonite,
    ColorTokens.diatomite,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.slate,
    ColorTokens.jupiter,
    ColorTokens.cosmos,
    ColorTokens.earth,
    ColorTokens.spotlight,
    ColorTokens.callisto,
    ColorTokens.cosmos,
    ColorTokens.ganymede,
    ColorTokens.cosmos,
    ColorTokens.granite,
    ColorTokens.spotlight
)

/**
 * Same 37 slots in the same order as the light scheme, so compare any changed slot against its
 * light counterpart.
 */
val darkTMSDKColorScheme = TMSDKColors(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.ammonite,
    ColorTokens.cosmos,
    ColorTokens.ammonite,
    ColorTokens.colorCommonBlack,
    ColorTokens.neptuneBright,
    ColorTokens.cosmos,
    ColorTokens.cosmos,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.moonrock,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.obsidian,
    ColorTokens.obsidian,
    ColorTokens.obsidian,
    ColorTokens.spotlight,
    ColorTokens.slate,
    ColorTokens.jupiter,
    ColorTokens.cosmos,
    ColorTokens.earth,
    ColorTokens.spotlight,
    ColorTokens.callisto,
    ColorTokens.spotlight,
    ColorTokens.ganymede,
    ColorTokens.spotlight,
    ColorTokens.granite,
    ColorTokens.spotlight
)

/**
 * Only 23 colors are passed explicitly, and the trailing mask has to agree with that count. Adding
 * or removing an argument means recomputing the mask.
 */
val lightMaterialColorScheme = d2_2.f(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptuneBright,
    ColorTokens.granite,
    ColorTokens.spotlight,
    ColorTokens.ammonite,
    ColorTokens.colorCommonBlack,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.diatomite,
    ColorTokens.moonrock,
    ColorTokens.obsidian,
    ColorTokens.spotlight,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.colorCommonBlack,
    ColorTokens.ammonite,
    ColorTokens.diatomite,
    // default-argument mask
    -1274513408
)

/**
 * Reuses the light call's mask value, so keep exactly 23 explicit colors here while that value
 * stays shared.
 */
val darkMaterialColorScheme = d2_2.c(
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.spotlight,
    ColorTokens.neptune,
    ColorTokens.ammonite,
    ColorTokens.cosmos,
    ColorTokens.ammonite,
    ColorTokens.colorCommonBlack,
    ColorTokens.neptuneBright,
    ColorTokens.cosmos,
    ColorTokens.cosmos,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.moonrock,
    ColorTokens.spotlight,
    ColorTokens.cosmos,
    ColorTokens.mars,
    ColorTokens.spotlight,
    ColorTokens.marsBright,
    ColorTokens.cosmos,
    ColorTokens.obsidian,
    ColorTokens.obsidian,
    // default-argument mask
    -1274513408
)
