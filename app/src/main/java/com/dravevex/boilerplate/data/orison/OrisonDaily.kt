/*
 * Uses the same seven JSON keys and mappings as Orison but is a separate type, so Gson parses
 * daily entries into their own class; each property is nullable and defaults to null.
 */
package com.dravevex.boilerplate.data.orison

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrisonDaily(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("judul") var title: String? = null,
    @Expose @SerializedName("image") var poster: String? = null,
    @Expose @SerializedName("content_arab") var contentArabic: String? = null,
    @Expose @SerializedName("content_text") var contentText: String? = null,
    @Expose @SerializedName("app_url") var appUrl: String? = null,
    @Expose @SerializedName("created_at") var createdAt: String? = null
) : Serializable
