/*
 * Like ResultResponse, but status is an integer, message is read into errorMessage, and an
 * optional pagination block is null when absent.
 */
package com.dravevex.boilerplate.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultResponseV2<T> (
    @SerializedName("status")
    @Expose
    var status: Int,
    @SerializedName("message")
    @Expose
    var errorMessage: String,
    @SerializedName("result")
    @Expose
    var result: ArrayList<T>,
    @SerializedName("pagination")
    @Expose
    var pagination: Pagination? = null
) : Serializable
