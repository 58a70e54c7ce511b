package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import s1.f2_2
import s2.ke
import s3.f0_2

/**
 * Color is unset, so the style or ambient content color applies.
 */
internal val ContactSelectionDialog_cancelButton: @Composable (f2_2.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        style = ke.a.current.h
    )
}

/**
 * The title uses a hard-coded color rather than AssignTheme, so it won't follow theme changes.
 * parseColor throws on a malformed string.
 */
internal val ContactSelectionDialog_title: @Composable (() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_step3_select_contact_source)
    Text(
        text = text,
        color = f0_2.c(Color.parseColor("#121212")),
        style = ke.a.current.h
    )
}
