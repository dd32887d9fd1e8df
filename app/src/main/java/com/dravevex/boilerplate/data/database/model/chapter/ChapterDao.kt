/*
 * Room DAO for the chapters table. Its queries return Flowables ordered by chapter_number, its
 * count runs synchronously, and its inserts replace rows that share a primary key.
 */
package com.dravevex.boilerplate.data.database.model.chapter

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

@Dao
interface ChapterDao {

    @Query("SELECT * FROM chapters ORDER BY chapter_number ASC")
    fun fetchChapters(): Flowable<List<ChapterResponse>>

    /**
     * Matches chapters whose name_simple contains the argument anywhere, case-insensitively for
     * ASCII; for example, "fat" matches any name containing "Fat".
     */
    @Query("SELECT * FROM chapters WHERE name_simple LIKE '%' || :nameSimple ||'%' ORDER BY chapter_number ASC")
    fun fetchChapterByNameSimple(nameSimple: String): Flowable<ChapterResponse>

    /**
     * COUNT(id) skips rows with a null id and gives 0 for an empty table.
     */
    @Query("SELECT COUNT(id) FROM chapters")
    fun countChapters(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapters(chapters: List<ChapterResponse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(chapter: ChapterResponse)

    @Delete
    fun delete(chapter: ChapterResponse)

}
