/*
 * Keeps the dialog's visibility in Compose state, so a composable that reads isVisible recomposes
 * when show or hide changes it.
 */
package memberaccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Whether the member-access dialog shows. */
class MemberAccessDialogHostState {
    var isVisible by mutableStateOf(false)
        private set

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}

/**
 * remember keeps one state object across recompositions, but it is lost when the composition is
 * recreated.
 */
@Composable
fun rememberMemberAccessDialogHostState() = remember { MemberAccessDialogHostState() }
