/*
 * Gson model for shareable article information. Here the "image" key becomes poster, while Article
 * keeps it as image.
 */
package com.dravevex.boilerplate.model.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * createdAt stays the raw server string, and absent keys stay null.
 */
data class ArticleInfo(

    @SerializedName("judul")
    @Expose
    var title: String? = null,

    @SerializedName("image")
    @Expose
    var poster: String? = null,

    @SerializedName("deskripsi")
    @Expose
    var description: String? = null,

    @SerializedName("app_url")
    @Expose
    var appUrl: String? = null,

    @SerializedName("share_link")
    @Expose
    var shareUrl: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

) : Serializable
