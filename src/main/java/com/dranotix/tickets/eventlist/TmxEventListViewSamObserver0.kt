/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hashCode depend only on the
 * wrapped function, so two adapters around the same function count as the same observer.
 */
package com.dranotix.tickets.eventlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TmxEventListViewSamObserver0(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches any other Observer that is also a FunctionAdapter with an equal delegate, not
        // only instances of this class.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
