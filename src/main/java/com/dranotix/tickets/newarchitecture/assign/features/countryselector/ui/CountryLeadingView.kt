/*
 * Draws the tappable leading part of a country field as one row: the selected country's icon, its
 * code in bold, then an arrow icon. A tap anywhere on the row calls onClick.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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

@Composable
fun CountryLeadingView(selectedCountry: CountryOption, onClick: () -> Unit) {
    // clickable comes before padding, so the 8dp horizontal padding lies inside the touch area,
    // and a tap on that margin also fires onClick.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // selectedCountry.icon goes to painterResource, so it must be a drawable resource id.
        Image(
            painter = painterResource(selectedCountry.icon), contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit,
        )
        // The two 8dp spacers match, and both images are 20dp, so the code text sits evenly
        // between the flag and the arrow.
        Spacer(modifier = Modifier.width(8.dp))

        // selectedCountry.code goes through stringResource, so it is a string resource id, not
        // literal text.
        Text(
            text = stringResource(selectedCountry.code),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))

        Image(
            painter = painterResource(R.drawable.ic_country_arrow), contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
