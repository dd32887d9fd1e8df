/*
 * Gson parses one text entry here; several JSON keys map onto differently named properties, such
 * as text_latin onto body.
 */
package com.dravevex.boilerplate.model.dhikr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so a no-arg constructor exists; an absent id reads as 0 and absent
 * strings as null.
 */
data class Dhikr(
    @Expose
    @SerializedName("id")
    var id: Int = 0,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @Expose
    @SerializedName("text_arab")
    var arabic: String? = null,
    @Expose
    @SerializedName("text_latin")
    var body: String? = null,
    @Expose
    @SerializedName("terjemah")
    var translate: String? = null,
    @Expose
    @SerializedName("hadist")
    var hadith: String? = null
): Serializable
