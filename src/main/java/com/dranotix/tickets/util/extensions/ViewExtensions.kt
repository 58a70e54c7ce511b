package com.dranotix.tickets.util.extensions

import am.pf_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.dranotix.tickets.R
import m1.y_2
import s2.b6
import s3.x_2
import xm.f_2

@Composable
private fun BottomSheetWrapper(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    hide: () -> Unit,
) {
    val isDarkMode = y_2.s()
    b6.a(
        sheetState = b6.f(skipPartiallyExpanded = true),
        containerColor = if (isDarkMode) pf_2.a(
            R.color.tickets_obsidian
        ) else x_2.e,
        onDismissRequest = {
            hide()
        }
    ) {
        content { }
    }
}

internal fun f_2.show(onDismiss: () -> Unit, content: @Composable (onDismiss: () -> Unit) -> Unit) {
    setContentView(ComposeView(context).apply {
        setContent {
            BottomSheetWrapper(content) {
                onDismiss()
                dismiss()
            }
        }
    })
    show()
}
