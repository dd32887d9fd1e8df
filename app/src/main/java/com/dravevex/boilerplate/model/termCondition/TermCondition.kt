/*
 * Holds one terms entry parsed by Gson, whose "isi" key fills content and "id" fills id.
 */
package com.dravevex.boilerplate.model.termCondition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TermCondition(
    @Expose
    @SerializedName("id")
    var id: Int,

    @Expose
    @SerializedName("isi")
    var content: String
) : Serializable
