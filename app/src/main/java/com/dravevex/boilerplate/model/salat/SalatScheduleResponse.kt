/*
 * Holds the Gson-mapped classes for a prayer-schedule JSON response. Response is the top-level
 * object, and its data, time, location and debug keys parse into Schedule, DateTime, Location and
 * SunTime. @SerializedName binds each JSON key, so property names can differ from the keys.
 */
package com.dravevex.boilerplate.model.salat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

object SalatScheduleResponse {

    /**
     * Every field is nullable, so a missing key leaves null; note that the "debug" key fills
     * sunTime.
     */
    data class Response(
        @SerializedName("data")
        @Expose
        var dataResponse: Schedule?,

        @SerializedName("time")
        @Expose
        var dateTime: DateTime?,

        @SerializedName("location")
        @Expose
        var location: Location?,

        @SerializedName("debug")
        @Expose
        var sunTime: SunTime?,

        @SerializedName("status")
        @Expose
        var status: String?
    ) : Serializable

    /**
     * Gson can build these classes without calling the constructor, so a missing key can still
     * leave a non-null String as null, and offset as 0.
     */
    data class DateTime(

        @SerializedName("date")
        @Expose
        var date: String,

        @SerializedName("time")
        @Expose
        var time: String,

        @SerializedName("timezone")
        @Expose
        var timezone: String,

        @SerializedName("offset")
        @Expose
        var offset: Int
    ) : Serializable

    /**
     * Coordinates stay strings exactly as the JSON sends them.
     */
    data class Location(
        @SerializedName("latitude")
        @Expose
        val latitude: String?,

        @SerializedName("longitude")
        @Expose
        val longitude: String?
    ) : Serializable

    data class SunTime(
        @SerializedName("sunrise")
        @Expose
        var sunrise: String,

        @SerializedName("sunset")
        @Expose
        var sunset: String
    ) : Serializable

    /**
     * The night-portion keys map onto the property names; method arrives as a JSON string array.
     */
    data class Schedule(

        @SerializedName("Fajr")
        @Expose
        var fajr: String,

        @SerializedName("Sunrise")
        @Expose
        var sunrise: String,

        @SerializedName("Dhuhr")
        @Expose
        var dhuhr: String,

        @SerializedName("Asr")
        @Expose
        var asr: String,

        @SerializedName("Sunset")
        @Expose
        var sunset: String,

        @SerializedName("Maghrib")
        @Expose
        var maghrib: String,

        @SerializedName("Isha")
        @Expose
        var isha: String,

        @SerializedName("SepertigaMalam")
        @Expose
        var oneThirdOfTheNight: String,

        @SerializedName("TengahMalam")
        @Expose
        var midNight: String,

        @SerializedName("DuapertigaMalam")
        @Expose
        var twoThirdsOfTheNight: String,

        @SerializedName("method")
        @Expose
        var method: MutableList<String>
    ) : Serializable

    /**
     * Has no annotations and is not Serializable, so it pairs a name with a time outside JSON
     * parsing.
     */
    data class SalatTime(
        var name: String?,
        var time: String?
    )

}
