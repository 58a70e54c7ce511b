package com.drametor.aflclubs.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.drametor.aflclubs.app.AflClubsApplication

/** Reads the app's settings at start. */
class SplashViewModel(application: Application) : AndroidViewModel(application) {
    val appConfig = getApplication<AflClubsApplication>().appConfigUseCase()
}
