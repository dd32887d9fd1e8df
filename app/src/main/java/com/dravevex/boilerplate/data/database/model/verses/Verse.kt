package com.dravevex.boilerplate.data.database.model.verses

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

/**
 * The stored form of a chapter's verses: data holds the JSON of the whole server response for
 * that chapter.
 */
@Entity(tableName = "verses")
class Verse() : Serializable {
    /**
     * A null id lets SQLite assign the next one, so inserting a Verse built by the secondary
     * constructor always adds a row.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    @ColumnInfo(name = "chapter_number")
    var chapterNumber: Int? = null

    @ColumnInfo(name = "page_number")
    var pageNumber: Int? = null

    var data: String? = null

    @Ignore
    constructor(chapterNumber: Int, data: String) : this() {
        this.chapterNumber = chapterNumber
        this.data = data
    }
}
