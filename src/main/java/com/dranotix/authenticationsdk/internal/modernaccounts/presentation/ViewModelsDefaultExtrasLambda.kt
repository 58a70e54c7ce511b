/*
 * Supplies CreationExtras for view model creation. It prefers an optional caller-supplied producer
 * and falls back to the activity's default extras.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.internal.Lambda

class ViewModelsDefaultExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    // Uses the producer's extras when available, otherwise the activity's defaults
    override fun invoke(): CreationExtras {
        // Copied into a local so the null check and the call use the same value.
        val extrasProducer = this.extrasProducer
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            // A producer that exists but yields null also falls through, so both a missing
            // producer and a null result end at the activity default.
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
