package com.dravevex.boilerplate.data.donation.dao;

import android.arch.persistence.room.RoomDatabase;

/**
 * This DAO declares no queries, so it only holds the database.
 */
public class DonationDao_Impl implements DonationDao {
  private final RoomDatabase __db;

  public DonationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
