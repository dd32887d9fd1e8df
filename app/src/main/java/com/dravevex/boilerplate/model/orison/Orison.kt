/*
 * Holds one Orison record that Gson reads from JSON; keys such as judul and image land in title
 * and poster.
 */
package com.dravevex.boilerplate.model.orison

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unlike News, id is a nullable Int, so a missing key gives null rather than 0.
 */
data class Orison(
	@SerializedName("id")
	@Expose
	var id: Int? = null,

	@SerializedName("judul")
	@Expose
	var title: String? = null,

	@SerializedName("image")
	@Expose
	var poster: String? = null,

	@SerializedName("content_arab")
	@Expose
	var contentArabic: String? = null,

	@SerializedName("content_text")
	@Expose
	var contentText: String? = null,

	@SerializedName("app_url")
	@Expose
	var appUrl: String? = null,

	@SerializedName("created_at")
	@Expose
	var createdAt: String? = null
) : Serializable
