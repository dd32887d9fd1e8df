package com.dravevex.boilerplate.data.dhikr.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class DhikrDao_Impl implements DhikrDao {
  private final RoomDatabase __db;

  public DhikrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
