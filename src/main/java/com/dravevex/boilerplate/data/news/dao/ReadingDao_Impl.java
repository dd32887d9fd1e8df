package com.dravevex.boilerplate.data.news.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class ReadingDao_Impl implements ReadingDao {
  private final RoomDatabase __db;

  public ReadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
