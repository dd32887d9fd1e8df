/*
 * Gson parses one record into nullable properties; keys such as content_riwayat and no_hadits land
 * in renamed fields, and no_hadits arrives as text rather than a number.
 */
package com.dravevex.boilerplate.model.hadith

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike Dhikr, id is nullable here, so a missing key leaves null rather than 0; created_at stays
 * an unparsed string.
 */
data class Hadith(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("judul")
    var title: String? = null,
    @Expose
    @SerializedName("image")
    var poster: String? = null,
    @Expose
    @SerializedName("content_arab")
    var contentArabic: String? = null,
    @Expose
    @SerializedName("content_text")
    var contentText: String? = null,
    @Expose
    @SerializedName("content_riwayat")
    var historicalFrom: String? = null,
    @Expose
    @SerializedName("no_hadits")
    var historicalNumber: String? = null,
    @Expose
    @SerializedName("app_url")
    var appUrl: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null
): Serializable
