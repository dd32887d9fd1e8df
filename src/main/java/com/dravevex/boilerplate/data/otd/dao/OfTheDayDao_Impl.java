package com.dravevex.boilerplate.data.otd.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class OfTheDayDao_Impl implements OfTheDayDao {
  private final RoomDatabase __db;

  public OfTheDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
