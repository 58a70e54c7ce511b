/*
 * Supplies default, main and IO coroutine dispatchers through one interface, so an implementation
 * can swap them.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher

interface PostExecutionThread{
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
}
