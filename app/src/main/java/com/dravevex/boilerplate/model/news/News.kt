/*
 * Holds one news item that Gson reads from JSON, filling each property from the key named in its
 * SerializedName.
 */
package com.dravevex.boilerplate.model.news

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All parameters have defaults, so keys missing from the JSON leave both ids at 0 and strings
 * null.
 */
data class News (
	@SerializedName("id")
	@Expose
	var id: Int = 0,

	@SerializedName("category_id")
	@Expose
	var categoryId: Int = 0,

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
	var createdAt: String? = null,

	@SerializedName("updated_at")
	@Expose
	var updatedAt: String? = null
) : Serializable
