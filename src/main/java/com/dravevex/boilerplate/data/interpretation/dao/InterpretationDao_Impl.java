package com.dravevex.boilerplate.data.interpretation.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class InterpretationDao_Impl implements InterpretationDao {
  private final RoomDatabase __db;

  public InterpretationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
