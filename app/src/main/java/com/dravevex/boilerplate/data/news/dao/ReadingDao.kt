/*
 * Room DAO with no queries, handed out through DatabaseModule.readingDao().
 */
package com.dravevex.boilerplate.data.news.dao

import android.arch.persistence.room.Dao

@Dao
interface ReadingDao {

}
