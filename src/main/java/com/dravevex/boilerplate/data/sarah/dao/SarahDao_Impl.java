package com.dravevex.boilerplate.data.sarah.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class SarahDao_Impl implements SarahDao {
  private final RoomDatabase __db;

  public SarahDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
