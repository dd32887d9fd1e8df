package com.dravevex.boilerplate.data.orison.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class OrisonDao_Impl implements OrisonDao {
  private final RoomDatabase __db;

  public OrisonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
