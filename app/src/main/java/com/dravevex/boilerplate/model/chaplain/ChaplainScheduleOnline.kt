/*
 * Maps one online schedule slot from JSON with Gson into read-only, nullable properties, so an
 * absent key gives null rather than a parse error.
 */
package com.dravevex.boilerplate.model.chaplain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * day, startTime and endTime stay plain strings, so nothing here checks that the day is valid or
 * that the start comes before the end.
 */
data class ChaplainScheduleOnline(

    @Expose
    @SerializedName("id")
    val id : Int? = null,

    @Expose
    @SerializedName("name")
    val name : String? = null,

    @Expose
    @SerializedName("status")
    val status : String? = null,

    @Expose
    @SerializedName("hari")
    val day : String? = null,

    @Expose
    @SerializedName("start_time")
    val startTime : String? = null,

    @Expose
    @SerializedName("end_time")
    val endTime : String? = null,

) : Serializable
