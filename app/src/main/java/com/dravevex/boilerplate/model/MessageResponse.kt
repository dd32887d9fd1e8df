/*
 * Gson maps the JSON keys status and message onto a plain success flag and its text.
 */
package com.dravevex.boilerplate.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageResponse (
    @SerializedName("status")
    @Expose
    var isStatus : Boolean,
    @SerializedName("message")
    @Expose
    var message: String
) : Serializable
