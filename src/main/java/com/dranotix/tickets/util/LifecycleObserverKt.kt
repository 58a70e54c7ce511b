/*
 * Posts the registration of this observer with the process lifecycle to the main looper, so it may
 * be called from any thread. The observer is added later, not before this function returns.
 */
@file:JvmName("LifecycleObserverKt")

package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

fun LifecycleObserver.addObserverOnMainThread() {
    Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
}
