package com.dravevex.boilerplate.model.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Same "recording_url" key as Article.audio, here named recordingUrl. Fields are nullable and
 * default to null when the key is absent.
 */
data class ArticleRecording(


    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("judul")
    @Expose
    var title: String? = null,

    @SerializedName("nama_category")
    @Expose
    var categoryName: String? = null,

    @SerializedName("app_url")
    @Expose
    var appUrl: String? = null,

    @SerializedName("recording_url")
    @Expose
    var recordingUrl: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt : String? = null

       ) : Serializable
