/*
 * Small Gson model with just an id and title, both nullable and null by default.
 */
package com.dravevex.boilerplate.data.orison

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrisonChild(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("title") var title: String? = null,
) : Serializable
