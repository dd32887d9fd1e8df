/*
 * A lighter form with only a title and two links. Gson reads the long quoted keys into the short
 * property names.
 */
package com.dravevex.boilerplate.data.otd

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OfTheDayLite(
    @Expose @SerializedName("haloOfTheDayTitle")    var title: String?      = null,
    @Expose @SerializedName("haloOfTheDayUrlDetail") var detailUrl: String? = null,
    @Expose @SerializedName("haloOfTheDayUrlImage") var imageUrl: String?   = null
): Serializable
