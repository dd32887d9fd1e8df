/*
 * Gson model for one reading item, mapping JSON keys to properties (judul to title, image to
 * poster, share_link to shareUrl); every property is nullable with a null default.
 */
package com.dravevex.boilerplate.data.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Reading(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("judul") var title: String? = null,
    @Expose @SerializedName("image") var poster: String? = null,
    @Expose @SerializedName("app_url") var appUrl: String? = null,
    @Expose @SerializedName("share_link") var shareUrl: String? = null,
    @Expose @SerializedName("created_at") var createdAt: String? = null
) : Serializable
