package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import s1.f2_2
import s2.ke

/**
 * Text and color are resolved at composition, so this label follows the current locale and
 * AssignTheme colors.
 */
internal val AssigneeSelectionScreen_disabledNaviagationButton: @Composable (f2_2.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_assign_cancel)
    Text(
        text = text,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h
    )
}
