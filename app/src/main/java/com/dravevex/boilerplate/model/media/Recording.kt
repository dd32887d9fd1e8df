/*
 * Holds one recording entry parsed by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.dravevex.boilerplate.model.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class Recording(

    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,

    @field:SerializedName("judul")
    @field:Expose
    var categoryName: String? = null,

    @field:SerializedName("app_url")
    @field:Expose
    var appUrl: String? = null,

    @field:SerializedName("recording_url")
    @field:Expose
    var recordingUrl: String? = null,

    @field:SerializedName("created_at")
    @field:Expose
    var createdAt: String? = null,

) : Serializable
