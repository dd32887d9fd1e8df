/*
 * Gson fills name and status from same-named JSON keys; a missing key leaves that property null.
 */
package com.dravevex.boilerplate.model.chaplain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChaplainStatus(
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null
): Serializable
