/*
 * Holds one item parsed by Gson, mapping keys such as title_url and total_page onto properties,
 * and it can be written with Java serialization.
 */
package com.dravevex.boilerplate.data.sarah

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null
 * instead of failing.
 */
data class Sarah(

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
