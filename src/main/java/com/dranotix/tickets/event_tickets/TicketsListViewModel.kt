/*
 * Keeps the selected event in a StateFlow that starts as null. selectEventInfo publishes each new
 * value, and Factory returns one existing instance.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.TmxEventListModel

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketsListViewModel : ViewModel() {

    private val _eventInfo = kotlinx.coroutines.flow.MutableStateFlow<TmxEventListModel.EventInfo?>(null)
    val eventInfo: StateFlow<TmxEventListModel.EventInfo?> = _eventInfo.asStateFlow()

    fun selectEventInfo(eventInfo: TmxEventListModel.EventInfo) {
        // Because this is a StateFlow, a value equal to the current one does not notify collectors
        // again.
        viewModelScope.launch {
            _eventInfo.emit(eventInfo)
        }
    }

    /**
     * create ignores modelClass and casts the wrapped instance to whatever type is requested.
     */
    class Factory(private val viewModel: TicketsListViewModel) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }
}
