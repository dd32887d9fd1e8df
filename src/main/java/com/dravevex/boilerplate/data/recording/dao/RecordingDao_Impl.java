package com.dravevex.boilerplate.data.recording.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class RecordingDao_Impl implements RecordingDao {
  private final RoomDatabase __db;

  public RecordingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
