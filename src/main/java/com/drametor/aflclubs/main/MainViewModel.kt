package com.drametor.aflclubs.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mainactions.MainAction
import mainactions.NavigationComplete

/** The main screen's state: the app's settings (handed on by SplashActivity) and whether its link was handled. */
class MainViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val appConfig: AppConfig = checkNotNull(savedStateHandle[EXTRA_APP_CONFIG])

    private val navigationComplete = MutableStateFlow(false)
    val isNavigationComplete: StateFlow<Boolean> = navigationComplete.asStateFlow()

    fun dispatch(action: MainAction) {
        when (action) {
            NavigationComplete -> navigationComplete.value = true
        }
    }

    companion object {
        const val EXTRA_APP_CONFIG = "extra_app_config"
    }
}
