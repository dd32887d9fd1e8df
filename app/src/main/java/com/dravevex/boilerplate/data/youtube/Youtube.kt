/*
 * Gson model for each item in the list_youtube response, mapping the server's JSON keys such as
 * judul and deskripsi onto Kotlin property names.
 */
package com.dravevex.boilerplate.data.youtube

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable with a default, so Kotlin also emits a no-arg constructor and keys
 * absent from the JSON stay null.
 */
data class Youtube(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("judul") var title: String? = null,
    @Expose @SerializedName("url") var youtubeUrl: String? = null,
    @Expose @SerializedName("deskripsi") var description: String? = null,
    @Expose @SerializedName("is_live") var live: Boolean? = null,
    @Expose @SerializedName("share_link") var shareUrl: String? = null,
    @Expose @SerializedName("app_url") var appUrl: String? = null,
    @Expose @SerializedName("created_at") var createdAt: String? = null
) : Serializable
