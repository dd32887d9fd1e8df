/*
 * Gives the app one object for chapter and verse storage by forwarding every call to the chapter
 * or verse DAO of the shared Room database. Each call fetches that database through
 * DatabaseModule.getInstance, so the helper keeps no state beyond the Context. Fetch methods
 * return Room Flowables, which emit again when their table changes. Counts, inserts and deletes
 * run synchronously on the caller's thread, which the database builder permits even on the main
 * thread.
 */
package com.dravevex.boilerplate.data.database

import android.content.Context

import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.database.model.verses.Verse

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * The Context is used only to look up the database singleton, which is built from the application
 * context.
 */
class DatabaseHelper @Inject
constructor(private val context: Context) : IDatabaseHelper{

    override fun fetchChapters(): Flowable<List<ChapterResponse>> {
        return DatabaseModule.getInstance(context).chapterDao().fetchChapters()
    }

    override fun fetchChapterByNameSimple(nameSimple: String): Flowable<ChapterResponse> {
        return DatabaseModule.getInstance(context).chapterDao().fetchChapterByNameSimple(nameSimple)
    }

    // Blocks the calling thread until the count query finishes, unlike the Flowable fetches above.
    override fun countChapters(): Int {
        return DatabaseModule.getInstance(context).chapterDao().countChapters()
    }

    // ChapterDao uses REPLACE, so a chapter whose primary key is already stored overwrites that
    // row instead of failing.
    override fun insertChapters(chapters: List<ChapterResponse>) {
        DatabaseModule.getInstance(context).chapterDao().insertChapters(chapters)
    }

    // insert and delete are overloaded by parameter type because IDatabaseHelper inherits both
    // ChapterDao and VerseDao; each overload goes to its own DAO.
    override fun insert(chapter: ChapterResponse) {
        DatabaseModule.getInstance(context).chapterDao().insert(chapter)
    }

    override fun delete(chapter: ChapterResponse) {
        DatabaseModule.getInstance(context).chapterDao().delete(chapter)
    }

    override fun fetchVerses(): Flowable<List<Verse>> {
        return DatabaseModule.getInstance(context).verseDao().fetchVerses()
    }

    // Reads back the verses stored for the chapter; see VerseDao.
    override fun fetchVerseByChapterNumber(chapterNumber: Int): Flowable<Verse> {
        return DatabaseModule.getInstance(context).verseDao().fetchVerseByChapterNumber(chapterNumber)
    }

    // Returns 0 when no verse row has this chapter_number.
    override fun countVersesByChapterNumber(chapterNumber: Int): Int {
        return DatabaseModule.getInstance(context).verseDao().countVersesByChapterNumber(chapterNumber)
    }

    override fun countVerses(): Int {
        return DatabaseModule.getInstance(context).verseDao().countVerses()
    }

    override fun insertVerses(verse: List<Verse>) {
        DatabaseModule.getInstance(context).verseDao().insertVerses(verse)
    }

    override fun insert(verse: Verse) {
        DatabaseModule.getInstance(context).verseDao().insert(verse)
    }

    override fun delete(verse: Verse) {
        DatabaseModule.getInstance(context).verseDao().delete(verse)
    }
}
