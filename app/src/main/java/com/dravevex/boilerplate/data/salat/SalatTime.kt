/*
 * Holds a set of prayer times as strings that Gson fills from JSON keys, with two keys mapped to
 * English property names.
 */
package com.dravevex.boilerplate.data.salat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property defaults to null, so a missing key leaves it null; Serializable lets instances
 * pass through Java serialization such as Android Bundles.
 */
data class SalatTime(
    @SerializedName("subuh")
    @Expose
    var subuh: String? = null,

    @SerializedName("syuruq")
    @Expose
    var syuruq: String? = null,

    @SerializedName("dzuhur")
    @Expose
    var dzuhur: String? = null,

    @SerializedName("ashar")
    @Expose
    var ashar: String? = null,

    @SerializedName("maghrib")
    @Expose
    var maghrib: String? = null,

    @SerializedName("isya")
    @Expose
    var isya: String? = null,

    @SerializedName("tengah_malam")
    @Expose
    var midnight: String? = null,

    @SerializedName("sepertiga_malam")
    @Expose
    var thirdNight: String? = null

) : Serializable
