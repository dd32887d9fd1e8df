/*
 * Gson model for one verse as read from JSON. Each property takes the value of the JSON key named
 * in its SerializedName, and Expose marks it for a Gson set to honor that annotation. Every field
 * is nullable and defaults to null, so keys missing from the JSON stay null. The class implements
 * Serializable so instances can be written with Java serialization.
 */
package com.dravevex.boilerplate.data.database.model.verses

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@SuppressLint("ParcelCreator")
class VerseResponse : Serializable {

    /**
     * verseId and id are read from two different keys, id_ayat and id, so code must not assume
     * they hold the same value.
     */
    @Expose
    @SerializedName("id_ayat")
    var verseId: Int? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("chapter_id")
    var chapterId: Int? = null

    @Expose
    @SerializedName("verse_key")
    var verseKey: String? = null

    @Expose
    @SerializedName("verse_number")
    var verseNumber: Int? = null

    @Expose
    @SerializedName("hizb_number")
    var hizbNumber: Int? = null

    @Expose
    @SerializedName("juz_number")
    var juzNumber: Int? = null

    @Expose
    @SerializedName("page_number")
    var pageNumber: Int? = null

    @Expose
    @SerializedName("rub_number")
    var rubNumber: Int? = null

    /**
     * The verse text is kept in three separate forms, each under its own key, and any of them may
     * be null.
     */
    @Expose
    @SerializedName("text_madani")
    var textMadani: String? = null

    @Expose
    @SerializedName("translations_text")
    var translationsText: String? = null

    @Expose
    @SerializedName("text_indopak")
    var textIndopak: String? = null

    @Expose
    @SerializedName("text_simple")
    var textSimple: String? = null

    @Expose
    @SerializedName("audio_url")
    var audioUrl: String? = null

    @Expose
    @SerializedName("alquran_surah_id")
    var alquranSurahId: Int? = null
}
