package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import b5.u_2
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import s1.f2_2
import s2.ke

/**
 * Only this label sets fontWeight. The cancel label below takes its weight from the shared style,
 * so the two buttons render at different weights.
 */
internal val Step2OptionsScreenBottomSheetState_skipButton: @Composable (f2_2.() -> Unit) = {
    val text: String = stringResource(R.string.tickets_group_assign_step2_skip)
    Text(
        text = text,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h,
        fontWeight = u_2.G
    )
}

/**
 * Weight comes from the shared style alone.
 */
internal val Step2OptionsScreenBottomSheetState_cancelButton: @Composable (f2_2.() -> Unit) = {
    val text_01: String = stringResource(R.string.tickets_cancel)
    Text(
        text = text_01,
        color = AssignTheme.getColors().buttonText,
        style = ke.a.current.h
    )
}
