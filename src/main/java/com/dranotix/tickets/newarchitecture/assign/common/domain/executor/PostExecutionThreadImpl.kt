/*
 * Maps each dispatcher to the matching kotlinx Dispatchers object, read by its getter on every
 * access rather than stored.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PostExecutionThreadImpl : PostExecutionThread {
    override val default get() = Dispatchers.Default
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val io get() = Dispatchers.IO
}
