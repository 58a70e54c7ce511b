package com.dranotix.tickets.newarchitecture.core.database.dao.event;

import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Deletes event rows by id; EventDao_Impl.delete runs it inside a transaction.
 */
class EventDao_Impl$2 extends EntityDeletionOrUpdateAdapter<CoreDbEvent> {
   final EventDao_Impl eventDao;

   @Override
   public void bind(SupportSQLiteStatement statement, CoreDbEvent entity) {
      // A null id binds SQL NULL, and "id = NULL" never matches, so such an event deletes nothing.
      if (entity.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getId());
      }

   }

   public EventDao_Impl$2(EventDao_Impl impl, RoomDatabase __db) {
      super(__db);
      this.eventDao = impl;
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `event` WHERE `id` = ?";
   }
}
