/*
 * Gson model whose keys "arti" and "arab" fill meaning and arabic; every field has a default, so a
 * missing id stays 0 and missing strings stay null.
 */
package com.dravevex.boilerplate.model.worship

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AsmaulHusna(
    @Expose
    @SerializedName("id")
    var id: Int = 0,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("arti")
    var meaning: String? = null,

    @Expose
    @SerializedName("arab")
    var arabic: String? = null,

    @Expose
    @SerializedName("audio")
    var audio: String? = null
) : Serializable
