/*
 * Gson model of one day's schedule. The date string comes from key tanggal, the times are nested
 * under shalat as SalatTime, and the images are nested as SalatImage. Each field may be null.
 */
package com.dravevex.boilerplate.data.salat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SalatSchedule(
    @Expose(serialize = true, deserialize = true)
    @SerializedName("tanggal")
    var date: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("shalat")
    var time: SalatTime? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("image")
    var image: SalatImage? = null
): Serializable
