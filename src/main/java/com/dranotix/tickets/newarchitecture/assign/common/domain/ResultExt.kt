/*
 * Adds helpers that read a Result's data, giving null or a fallback unless it is Success.
 */
@file:JvmName("ResultKt")

package com.dranotix.tickets.newarchitecture.assign.common.domain

fun <T> Result<T>.getData(): T? = (this as? Result.Success<T>)?.data

fun <T> Result<T>?.successOr(fallback: T): T = (this as? Result.Success<T>)?.data ?: fallback
