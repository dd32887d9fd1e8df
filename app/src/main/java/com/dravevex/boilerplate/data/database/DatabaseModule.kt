/*
 * Declares the app's single Room database with twelve entity tables and twelve abstract DAO
 * getters, whose implementations Room generates. getInstance lazily builds one process-wide
 * instance. It first reads the volatile field without locking, then locks and checks again, so
 * concurrent first calls still build the database only once. Main-thread queries are enabled,
 * which lets DatabaseHelper's synchronous counts and writes run on the main thread without Room
 * throwing.
 */
package com.dravevex.boilerplate.data.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context

import com.dravevex.boilerplate.data.database.model.chapter.ChapterDao
import com.dravevex.boilerplate.data.database.model.verses.VerseDao
import com.dravevex.boilerplate.data.dhikr.dao.DhikrDao
import com.dravevex.boilerplate.data.donation.dao.DonationDao
import com.dravevex.boilerplate.data.interpretation.dao.InterpretationDao
import com.dravevex.boilerplate.data.news.dao.ReadingDao
import com.dravevex.boilerplate.data.orison.dao.OrisonDao
import com.dravevex.boilerplate.data.otd.dao.OfTheDayDao
import com.dravevex.boilerplate.data.recording.dao.RecordingDao
import com.dravevex.boilerplate.data.salat.dao.SalatDao
import com.dravevex.boilerplate.data.sarah.dao.SarahDao
import com.dravevex.boilerplate.data.youtube.dao.YoutubeDao

/**
 * The schema is at version 1. Changing any listed entity needs a higher version and a migration,
 * or Room fails when it opens the file.
 */
@Database(entities =
[
    com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse::class,
    com.dravevex.boilerplate.data.database.model.verses.Verse::class,
    com.dravevex.boilerplate.data.dhikr.model.DhikrCategoriesJapa::class,
    com.dravevex.boilerplate.data.salat.model.JadwalSalatResponse::class,
    com.dravevex.boilerplate.data.orison.model.speakerresponse.SpeakerResponse::class,
    com.dravevex.boilerplate.data.recording.model.TitleRecitation::class,
    com.dravevex.boilerplate.data.interpretation.model.Profil::class,
    com.dravevex.boilerplate.data.donation.model.Donation::class,
    com.dravevex.boilerplate.data.news.model.Reading::class,
    com.dravevex.boilerplate.data.sarah.model.Sarah::class,
    com.dravevex.boilerplate.data.otd.model.OfTheDay::class,
    com.dravevex.boilerplate.data.youtube.model.playlistItems.Video::class
],
        version = 1, exportSchema = false)
abstract class DatabaseModule : RoomDatabase() {

    abstract fun chapterDao(): ChapterDao
    abstract fun verseDao(): VerseDao
    abstract fun dhikrDao(): DhikrDao
    abstract fun salatDao(): SalatDao
    abstract fun orisonDao(): OrisonDao
    abstract fun recordingDao(): RecordingDao
    abstract fun interpretationDao(): InterpretationDao
    abstract fun donationDao(): DonationDao
    abstract fun readingDao(): ReadingDao
    abstract fun sarahDao(): SarahDao
    abstract fun ofTheDayDao(): OfTheDayDao
    abstract fun youtubeDao(): YoutubeDao

    companion object{
        /**
         * Room uses this as the database file name, so renaming it opens a new empty database and
         * leaves the old rows behind.
         */
        private const val DATABASE_NAME: String = "DATABASE_HALOUSTADZ"
        /**
         * Volatile makes a finished instance written by one thread visible to the unlocked read in
         * getInstance on other threads.
         */
        @Volatile
        private var sInstance: DatabaseModule? = null

        fun getInstance(context: Context): DatabaseModule {

            // The second null check inside the lock stops a thread that waited on the lock from
            // building a second database.
            return sInstance ?: synchronized(DatabaseModule::class.java){
                sInstance ?: buildDatabase(context).also { sInstance = it }
            }
        }

        private fun buildDatabase(context: Context): DatabaseModule {
            // applicationContext keeps the long-lived singleton from holding on to an Activity
            // passed in as context.
            return Room.databaseBuilder(context.applicationContext,
                    DatabaseModule::class.java, DATABASE_NAME)
                    // allow queries on the main thread.
                    .allowMainThreadQueries().build()
        }
    }
}
