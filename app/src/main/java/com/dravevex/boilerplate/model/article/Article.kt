/*
 * Gson model of one article record that maps the API's JSON keys onto differently named
 * properties, such as "judul" to title, "recording_url" to audio and "link" to references. Every
 * field is nullable with a null default, so a missing key leaves null.
 */
package com.dravevex.boilerplate.model.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Article(

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("judul")
    @Expose
    var title: String? = null,

    @SerializedName("nama_category")
    @Expose
    var nameCategory: String? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("image")
    @Expose
    var image: String? = null,

    @SerializedName("isi_artikel")
    @Expose
    var content: String? = null,

    @SerializedName("recording_url")
    @Expose
    var audio: String? = null,

    @SerializedName("link")
    @Expose
    var references: String? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

) : Serializable
