/*
 * Registers with Koin one shared CoreDatabase, built by Room in the database named core-database
 * from the Context that Koin must already provide.
 */
package com.dranotix.tickets.newarchitecture.core.database

import android.content.Context

import androidx.room.Room

import org.koin.dsl.module

private const val CORE_DATABASE_NAME = "core-database"

val coreDatabaseModule = module {
    single {
        Room
            .databaseBuilder(
                get<Context>(),
                CoreDatabase::class.java,
                CORE_DATABASE_NAME
            )
            .build()
    }
}
