package com.dranotix.tickets.util.extensions

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.ComposeView
import com.dranotix.tickets.R
import androidx.compose.ui.graphics.Color as x_2
import com.google.android.material.bottomsheet.BottomSheetDialog as f_2

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetWrapper(
    content: @Composable (onDismiss: () -> Unit) -> Unit,
    hide: () -> Unit,
) {
    val isDarkMode = isSystemInDarkTheme()
    ModalBottomSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = if (isDarkMode) colorResource(
            R.color.tickets_obsidian
        ) else x_2.White,
        onDismissRequest = {
            hide()
        }
    ) {
        content { hide() }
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
