package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import s1.l_2
import s2.he_2
import s2.ke
import s3.f0_2

/**
 * Content inside empty card
 * */
val noTicketsLeftToAssignCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = l_2.a,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) combined with TextAlign.Center centres the message across the full row width
        // inside the 16dp padding. Long text wraps.
        Text(
            text = stringResource(id = R.string.tickets_group_assign_no_tickets_left_assign),
            modifier = Modifier.weight(1f),
            color = f0_2.c(Color.parseColor("#646464")),
            textAlign = TextAlign.Center,
            style = (ke.a.current as he_2).i
        )
    }
}
