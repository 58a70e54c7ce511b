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
 * Private, so only this file can call it. Each row's text is the property name of the token it
 * renders, so a rename needs both changed. A new token shows up here only once a row is added for
 * it.
 */
@Composable
private fun TypographyTokensPreview() {
    // Padding comes before fillMaxWidth, so the rows fill the width left after 16 dp on each side.
    // spacedBy puts 8 dp only between rows, not before the first one.
    LazyColumn(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            // One sample item per typography token
            item { Text(text = "displayXLarge", style = TypographyTokens.displayXLarge) }
            item { Text(text = "displayLarge", style = TypographyTokens.displayLarge) }
            item { Text(text = "displayMedium", style = TypographyTokens.displayMedium) }
            item { Text(text = "displaySmall", style = TypographyTokens.displaySmall) }
            item { Text(text = "displayXSmall", style = TypographyTokens.displayXSmall) }
            item { Text(text = "headingMedium", style = TypographyTokens.headingMedium) }
            item { Text(text = "headingSmall", style = TypographyTokens.headingSmall) }
            item { Text(text = "titleLarge", style = TypographyTokens.titleLarge) }
            item { Text(text = "titleMedium", style = TypographyTokens.titleMedium) }
            item { Text(text = "titleSmall", style = TypographyTokens.titleSmall) }
            item { Text(text = "labelLarge", style = TypographyTokens.labelLarge) }
            item { Text(text = "labelMedium", style = TypographyTokens.labelMedium) }
            item { Text(text = "labelSmall", style = TypographyTokens.labelSmall) }
            item { Text(text = "bodyMedium", style = TypographyTokens.bodyMedium) }
            item { Text(text = "bodySmall", style = TypographyTokens.bodySmall) }
            item { Text(text = "captionMedium", style = TypographyTokens.captionMedium) }
            item { Text(text = "captionSmall", style = TypographyTokens.captionSmall) }
        })
}
