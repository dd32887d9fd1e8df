/*
 * Holds a live video update parsed by Gson, carrying a title, a URL and a status.
 */
package com.dravevex.boilerplate.model.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are non-null and default to an empty string or 0 when their key is absent.
 */
data class YoutubeLiveSocket(

    @field:SerializedName("title")
    @field:Expose
    val title: String = "",

    @field:SerializedName("url")
    @field:Expose
    val url: String = "",

    @field:SerializedName("status")
    @field:Expose
    val status: Int = 0,

    ) : Serializable
