/*
 * Abstract Room database whose only accessor hands out the EventDao used for event rows.
 */
package com.dranotix.tickets.newarchitecture.core.database

import androidx.room.RoomDatabase

import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao

internal abstract class CoreDatabase : RoomDatabase() {

    abstract fun eventDao(): EventDao
}
