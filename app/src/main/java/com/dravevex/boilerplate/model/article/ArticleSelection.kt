/*
 * Gson model of a selectable article entry, read from the "nama" key rather than Article's "name".
 */
package com.dravevex.boilerplate.model.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id is a String here, unlike the Int id in Article and ArticleRecording, so callers must not
 * compare them directly.
 */
data class ArticleSelection(

    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("nama")
    @Expose
    var title: String? = null,

    @SerializedName("image")
    @Expose
    var image: String? = null,

    @SerializedName("deskripsi")
    @Expose
    var description: String? = null,

    @SerializedName("link")
    @Expose
    var references: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

) : Serializable
