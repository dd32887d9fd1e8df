/*
 * Holds one donation record that Gson decodes from the server's JSON, mapping its image and
 * app_url fields.
 */
package com.dravevex.boilerplate.data.donation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Donation(

    @Expose
    @SerializedName("image")
    var image: String? = null,

    @Expose
    @SerializedName("app_url")
    var appUrl: String? = null

) : Serializable
