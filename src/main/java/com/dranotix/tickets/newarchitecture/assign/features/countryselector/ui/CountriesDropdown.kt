/*
 * Renders a Material3 dropdown that lists country options, each row showing a flag icon, the
 * country name and its code in bold, with a tick beside the selected one. The menu holds no state
 * of its own: the caller decides visibility through expanded and which row is ticked through
 * selectedOption. Taps on a row go to onOptionSelected, and taps outside or back presses go to
 * onDismissRequest.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp


import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption



/**
 * Choosing an option does not close the menu by itself, so the caller must set expanded to false
 * in onOptionSelected if the menu should close after a pick.
 */
@Composable
fun CountriesDropdown(
    expanded: Boolean,
    options: List<CountryOption>,
    onOptionSelected: (CountryOption) -> Unit,
    onDismissRequest: () -> Unit,
    selectedOption: CountryOption
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))
    ) {
        // One item is shown per entry in list order, and an empty options list produces an empty
        // menu.
        options.forEach { option ->
            DropdownMenuItem(
                modifier = Modifier.fillMaxWidth(1f),
                onClick = { onOptionSelected(option) },
                text = {
                    Row {
                        Text(
                            text = stringResource(option.id),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The code field is resolved here as a string resource id, so every
                        // option's code must reference a string resource for this lookup to
                        // succeed.
                        Text(
                            text = stringResource(option.code),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                },
                leadingIcon = {
                    Image(
                        painter = painterResource(option.icon),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit,
                    )
                },
                trailingIcon = {
                    // Tick marks the currently selected country
                    if (option.id == selectedOption.id) {
                        // The match compares only the name resource ids, so any option that shares
                        // its id with selectedOption is ticked, even when it is a different
                        // object.
                        Image(
                            painter = painterResource(R.drawable.ic_country_tick),
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Fit,
                        )
                    }
                },
            )
        }
    }
}
