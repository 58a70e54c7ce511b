/*
 * Declares a single Moshi for the SDK's Koin container, adding KotlinJsonAdapterFactory so Kotlin
 * classes without a dedicated adapter are handled by reflection.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * Provides the SDK's Moshi instance.
 */
@Module
internal class MoshiModule {
    @Single
    fun moshi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
