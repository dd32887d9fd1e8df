/*
 * A generic envelope that Gson fills from a boolean status, a message and a result array whose
 * elements become T.
 */
package com.dravevex.boilerplate.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultResponse<T> (
    @SerializedName("status")
    @Expose
    var status: Boolean,
    @SerializedName("message")
    @Expose
    var message: String,
    @SerializedName("result")
    @Expose
    var result: List<T>
) : Serializable
