package com.dravevex.boilerplate.data.database.model.verses

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

import io.reactivex.Flowable

@Dao
interface VerseDao {
    /**
     * Returns at most the first 50 verses by id; the rest are not reachable through this query.
     */
    @Query("SELECT * FROM verses ORDER BY id ASC Limit 50")
    fun fetchVerses(): Flowable<List<Verse>>

    /**
     * The stored verses of the chapter; one row holds them all.
     */
    @Query("SELECT * FROM verses WHERE chapter_number =:chapterNumber")
    fun fetchVerseByChapterNumber(chapterNumber: Int): Flowable<Verse>

    /**
     * Counts the chapter's stored rows, so zero means that chapter is not cached yet.
     */
    @Query("SELECT COUNT(id) FROM verses WHERE chapter_number =:chapterNumber")
    fun countVersesByChapterNumber(chapterNumber: Int): Int

    @Query("SELECT COUNT(id) FROM verses")
    fun countVerses(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVerses(verse: List<Verse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(verse: Verse)

    @Delete
    fun delete(verse: Verse)
}
