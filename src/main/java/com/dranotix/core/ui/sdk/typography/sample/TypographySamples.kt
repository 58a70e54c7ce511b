/*
 * Renders a scrolling list with one Text row for each token in TypographyTokens, each label set in
 * the very style it names, so sizes, weights, spacing and line heights can be compared side by
 * side. The rows read nothing but the shared token object and keep no state of their own.
 */
package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.typography.TypographyTokens

/**
 * Private, so only this file can call it. Each row's label names the token it renders, kept apart
 * from the token itself, so a rename needs both changed. A new token shows up here only once a row
 * is added for it.
 */
@Composable
private fun TypographyTokensPreview() {
    // Padding comes before fillMaxWidth, so the list fills the parent's width minus a 16 dp inset
    // on every side. spacedBy(8.dp) puts 8 dp between rows only, not above the first or below the
    // last.
    LazyColumn(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            // One sample item per typography token
            item {
                // Rows follow the declaration order in TypographyTokens, starting from the largest
                // display size (60 sp) and running down to displayXSmall at 22 sp.
                Text(
                    "Display XLarge",
                    style = TypographyTokens.displayXLarge,
                )
            }
            item {
                Text(
                    "Display Large",
                    style = TypographyTokens.displayLarge,
                )
            }
            item {
                Text(
                    "Display Medium",
                    style = TypographyTokens.displayMedium,
                )
            }
            item {
                Text(
                    "Display Small",
                    style = TypographyTokens.displaySmall,
                )
            }
            item {
                Text(
                    "Display XSmall",
                    style = TypographyTokens.displayXSmall,
                )
            }
            item {
                // headingMedium and titleLarge, whose row comes later, differ only in font weight,
                // so these two rows show the weight change alone at 18 sp.
                Text(
                    "Heading Medium",
                    style = TypographyTokens.headingMedium,
                )
            }
            item {
                // headingSmall and titleMedium take identical arguments, so this row and the Title
                // Medium row should render the same.
                Text(
                    "Heading Small",
                    style = TypographyTokens.headingSmall,
                )
            }
            item {
                Text(
                    "Title Large",
                    style = TypographyTokens.titleLarge,
                )
            }
            item {
                Text(
                    "Title Medium",
                    style = TypographyTokens.titleMedium,
                )
            }
            item {
                Text(
                    "Title Small",
                    style = TypographyTokens.titleSmall,
                )
            }
            item {
                // Label tokens pass no letter spacing, unlike the display, heading and title rows
                // above.
                Text(
                    "Label Large",
                    style = TypographyTokens.labelLarge,
                )
            }
            item {
                Text(
                    "Label Medium",
                    style = TypographyTokens.labelMedium,
                )
            }
            item {
                Text(
                    "Label Small",
                    style = TypographyTokens.labelSmall,
                )
            }
            item {
                // Body and caption rows have a line height above their font size, for example 16
                // on 24. A one-line label shows that extra leading only as a taller row.
                Text(
                    "Body Medium",
                    style = TypographyTokens.bodyMedium,
                )
            }
            item {
                Text(
                    "Body Small",
                    style = TypographyTokens.bodySmall,
                )
            }
            item {
                Text(
                    "Caption Medium",
                    style = TypographyTokens.captionMedium,
                )
            }
            item {
                // captionSmall keeps captionMedium's 18 sp line height at 12 sp size, so this row
                // stays as tall as the one before despite its smaller text.
                Text(
                    "Caption Small",
                    style = TypographyTokens.captionSmall,
                )
            }
        })
}
