/*
 * Merges the chapter and verse DAO contracts into one type for DatabaseHelper.
 */
package com.dravevex.boilerplate.data.database

import com.dravevex.boilerplate.data.database.model.chapter.ChapterDao
import com.dravevex.boilerplate.data.database.model.verses.VerseDao

interface IDatabaseHelper : ChapterDao, VerseDao
