/*
 * Bundles one item of each of five content types from a single JSON object, and Gson parses each
 * nested object into its own model class.
 */
package com.dravevex.boilerplate.model.otd

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.media.Youtube
import com.dravevex.boilerplate.model.orison.Orison

import java.io.Serializable

/**
 * Any field is null when its key is absent, and serializing needs every non-null nested object to
 * be Serializable, as Orison is.
 */
data class OfTheDay(
    @SerializedName("youtube")
    @Expose
    var youtube: Youtube? = null,

    @SerializedName("hadits")
    @Expose
    var hadith: Hadith? = null,

    @SerializedName("doa")
    @Expose
    var orison: Orison? = null,

    @SerializedName("artikel")
    @Expose
    var article: ArticleV2? = null,

    @SerializedName("recording")
    @Expose
    var recording: Recording? = null
) : Serializable
