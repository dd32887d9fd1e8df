package com.dravevex.boilerplate.data.youtube.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class YoutubeDao_Impl implements YoutubeDao {
  private final RoomDatabase __db;

  public YoutubeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
