package com.dravevex.boilerplate.data.salat.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class SalatDao_Impl implements SalatDao {
  private final RoomDatabase __db;

  public SalatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
