package com.dranotix.core.arch.presentation.state

/** Content that is loading, loaded, or failed. */
sealed interface ContentState<out T> {
    data object Loading : ContentState<Nothing>
    data class Data<out T>(val value: T) : ContentState<T>
    data class Error(val message: String? = null) : ContentState<Nothing>
}

fun <T> ContentState<T>.getOrNull(): T? = (this as? ContentState.Data)?.value

/** Whether a control can be used or waits for its action to end. */
enum class InteractionState { Enabled, Loading }
