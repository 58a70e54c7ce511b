/*
 * Supplies creation extras for the splash view model. It returns the caller's producer result when
 * that producer exists and returns non-null, otherwise the activity's default extras.
 */
package com.drametor.aflclubs.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class SplashViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
