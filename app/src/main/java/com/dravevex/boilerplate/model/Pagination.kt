/*
 * Gson reads paging numbers from current_page, prev_page, next_page and total_page. Each field
 * stays null when its key is missing.
 */
package com.dravevex.boilerplate.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Pagination (
    @SerializedName("current_page")
    @Expose
    var currentPage: Int? = null,
    @SerializedName("prev_page")
    @Expose
    var previousPage: Int? = null,
    @SerializedName("next_page")
    @Expose
    var nextPage: Int? = null,
    @SerializedName("total_page")
    @Expose
    var totalPage: Int? = null
) : Serializable
