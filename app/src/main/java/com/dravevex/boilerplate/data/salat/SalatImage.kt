/*
 * Gson model holding one image string for each prayer time, plus midnight and the last third of
 * the night. Each entry is keyed by the server's field name and is nullable.
 */
package com.dravevex.boilerplate.data.salat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Property names match the JSON keys except midnight and thirdNight, which map from tengah_malam
 * and sepertiga_malam. A key absent from the JSON leaves its property null.
 */
data class SalatImage(
    @Expose(serialize = true, deserialize = true)
    @SerializedName("subuh")
    var subuh: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("syuruq")
    var syuruq: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("dzuhur")
    var dzuhur: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ashar")
    var ashar: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("maghrib")
    var maghrib: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("isya")
    var isya: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("tengah_malam")
    var midnight: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("sepertiga_malam")
    var thirdNight: String? = null
): Serializable
