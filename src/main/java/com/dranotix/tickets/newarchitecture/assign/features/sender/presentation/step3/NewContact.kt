package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import s1.f2_2
import s2.ke

/**
 * Matches ContactSelection's cancel label in text, color and style. Keep the two in step so the
 * screens look alike.
 */
internal val NewContactScreen_cancelButton: @Composable (f2_2.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h
    )
}
