/*
 * Wraps a subclass's flow so collectors first get Loading, then its results, with an exception
 * from that flow emitted as Error instead of thrown.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@SuppressWarnings("TooGenericExceptionCaught")
abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher) {

    abstract fun execute(parameters: P): Flow<Result<R>>

    /**
     * flowOn moves this builder and execute's flow onto the given dispatcher, while collection
     * stays in the caller's context.
     */
    operator fun invoke(parameters: P): Flow<Result<R>> = flow {
        emit(Result.Loading)
        emitAll(
            execute(parameters).catch { e ->
                    emit(Result.Error(e))
            }
        )
    }.flowOn(coroutineDispatcher)
}
