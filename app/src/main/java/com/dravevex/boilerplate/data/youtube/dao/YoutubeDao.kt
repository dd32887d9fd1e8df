/*
 * Room DAO for Youtube data; it declares no query methods.
 */
package com.dravevex.boilerplate.data.youtube.dao

import android.arch.persistence.room.Dao

@Dao
interface YoutubeDao {
}
