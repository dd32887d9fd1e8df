/*
 * Holds a city name, coordinates kept as strings and a list of SalatSchedule entries, all read by
 * Gson from JSON.
 */
package com.dravevex.boilerplate.data.salat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields are nullable with null defaults, so salatSchedules is null, not empty, when jadwal_shalat
 * is absent.
 */
data class SalatWrapper(

    @SerializedName("kota")
    @Expose
    var city: String? = null,

    @SerializedName("latitude")
    @Expose
    var latitude: String? = null,

    @SerializedName("longitude")
    @Expose
    var longitude: String? = null,


    @SerializedName("jadwal_shalat")
    @Expose
    var salatSchedules: ArrayList<SalatSchedule>? = null

) : Serializable
