package com.dranotix.tickets.newarchitecture.core.database.dao.event

import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent

/** The events table (implemented by the hand-kept EventDao_Impl). */
interface EventDao {
    fun insertAll(vararg events: CoreDbEvent)

    fun delete(event: CoreDbEvent)

    fun getAll(): List<CoreDbEvent>

    fun loadAllByIds(ids: List<Int>): List<CoreDbEvent>
}
