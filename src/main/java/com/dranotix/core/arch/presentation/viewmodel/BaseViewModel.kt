package com.dranotix.core.arch.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What a [BaseViewModel] is asked to do. */
interface BaseIntent

/** What a [BaseViewModel] shows. */
interface BaseState

/**
 * One-way view model: an intent first [reduce]s the state, then [process] does its suspending work
 * on the state as it was before that intent, and may answer with a follow-up intent, which goes the
 * same way.
 */
abstract class BaseViewModel<I : BaseIntent, S : BaseState>(initialState: S) : ViewModel() {

    private val state = MutableStateFlow(initialState)
    val uiState: StateFlow<S> = state.asStateFlow()

    operator fun invoke(intent: I) {
        val before = state.value
        state.update { reduce(it, intent) }
        viewModelScope.launch {
            process(before, intent)?.let { invoke(it) }
        }
    }

    open suspend fun process(state: S, intent: I): I? = null

    abstract fun reduce(state: S, intent: I): S
}
