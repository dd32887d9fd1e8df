/*
 * Bundles up to five daily items parsed by Gson. Any key missing from the JSON leaves its field
 * null.
 */
package com.dravevex.boilerplate.data.otd

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.orison.Orison

import java.io.Serializable

/**
 * Some JSON keys differ from the property names, such as "hadits" for hadith, so renaming a
 * property leaves its key unchanged.
 */
data class OfTheDay(
    @Expose @SerializedName("youtube")  var youtube: Youtube?       = null,
    @Expose @SerializedName("hadits")   var hadith: Hadith?         = null,
    @Expose @SerializedName("doa")      var orison: Orison?         = null,
    @Expose @SerializedName("artikel")  var article: ArticleV2?     = null,
    @Expose @SerializedName("recording") var recording: Recording?  = null
): Serializable
