/*
 * Maps one chaplain entry of a schedule from JSON with Gson. The JSON "id" key fills chaplainId,
 * and missing keys leave properties null.
 */
package com.dravevex.boilerplate.model.chaplain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are val, so an entry cannot change after parsing.
 */
data class ChaplainSchedule(
    @Expose
    @SerializedName("id")
    val chaplainId : Int? = null,

    @Expose
    @SerializedName("name")
    val chaplainName : String? = null,

    @Expose
    @SerializedName("category_name")
    val category : String? = null,
) : Serializable
