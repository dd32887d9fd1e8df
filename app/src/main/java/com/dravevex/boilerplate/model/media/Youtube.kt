/*
 * Holds one video entry parsed by Gson, with each property bound to the JSON key in its
 * SerializedName annotation and left null when that key is absent.
 */
package com.dravevex.boilerplate.model.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The is_live key is read into the nullable Int live rather than a Boolean, so callers compare its
 * number.
 */
data class Youtube(

    @field:SerializedName("id")
    @field:Expose
    var id: Int? = null,

    @field:SerializedName("title")
    @field:Expose
    var title: String? = null,

    @field:SerializedName("url")
    @field:Expose
    var url: String? = null,

    @field:SerializedName("is_live")
    @field:Expose
    var live: Int? = null,

    @field:SerializedName("status")
    @field:Expose
    var status: Int? = null,

    @field:SerializedName("app_url")
    @field:Expose
    var appUrl: String? = null,

    @field:SerializedName("created_at")
    @field:Expose
    var createdAt: String? = null,

    @field:SerializedName("updated_at")
    @field:Expose
    var updatedAt: String? = null,

    ) : Serializable
