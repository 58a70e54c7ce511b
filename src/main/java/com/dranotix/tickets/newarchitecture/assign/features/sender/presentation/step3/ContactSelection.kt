package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import s1.f2_2
import s2.ke

/**
 * Uses the themed button color, as does the manual-entry label below.
 */
internal val ContactSelection_cancelButton: @Composable (f2_2.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h
    )
}

/**
 * Unlike its siblings, this label sets no color. It takes its color from the style or ambient
 * content color, not AssignTheme.
 */
internal val ContactSelection_mobileAppNavigationButton: @Composable (f2_2.() -> Unit) = {
    val text_01: String = stringResource(R.string.tickets_assign_step3_add_from_my_contacts)
    Text(
        text = text_01,
        style = ke.a.current.h
    )
}

internal val ContactSelection_deviceAppNavigationButton: @Composable (f2_2.() -> Unit) = {
    val text_02: String = stringResource(R.string.tickets_assign_step3_enter_manually)
    Text(
        text = text_02,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h
    )
}
