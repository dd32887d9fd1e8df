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
     * The parameter is matched against page_number, not a chapter column. A page with several
     * verses still emits one Verse.
     */
    @Query("SELECT * FROM verses WHERE page_number =:chapterNumber")
    fun fetchVerseByVerseNumber(chapterNumber: Int): Flowable<Verse>

    /**
     * Counts verses on the given page, so zero means that page is not cached yet.
     */
    @Query("SELECT COUNT(id) FROM verses WHERE page_number =:chapterNumber")
    fun countVersesByVerseNumber(chapterNumber: Int): Int

    @Query("SELECT COUNT(id) FROM verses")
    fun countVerses(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVerses(verse: List<Verse>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(verse: Verse)

    @Delete
    fun delete(verse: Verse)
}
