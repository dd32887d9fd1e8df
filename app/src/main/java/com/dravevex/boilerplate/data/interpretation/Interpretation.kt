/*
 * Holds one interpretation entry that Gson decodes from the server's JSON: its id, title, title
 * URL, app URL and page total.
 */
package com.dravevex.boilerplate.data.interpretation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a missing JSON key leaves that field null.
 */
data class Interpretation(

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("title_url")
    var titleUrl: String? = null,

    @Expose
    @SerializedName("app_url")
    var appUrl: String? = null,

    @Expose
    @SerializedName("total_page")
    var totalPage: Int? = null

) : Serializable
