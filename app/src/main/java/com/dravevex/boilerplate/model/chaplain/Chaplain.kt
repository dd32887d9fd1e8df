package com.dravevex.boilerplate.model.chaplain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A chaplain as the lists and the call screens show him. status is "0" offline, "1" online and
 * "2" on a call; terms may hold literal "\n" sequences.
 */
data class Chaplain(
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("photo")
    var photo: String? = null,
    @Expose
    @SerializedName("category")
    var category: String? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null,
    @Expose
    @SerializedName("domicile")
    var domicile: String? = null,
    @Expose
    @SerializedName("terms")
    var terms: String? = null
) : Serializable
