/*
 * Holds one entry parsed by Gson. Each field maps to its quoted JSON key and stays null if that
 * key is missing. Serializable lets it go through Java serialization.
 */
package com.dravevex.boilerplate.data.orison

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OrisonDetail(
    @Expose @SerializedName("id")           var id          : Int?      = null,
    @Expose @SerializedName("title")        var title       : String?   = null,
    @Expose @SerializedName("text_arab")    var contentArabic     : String?   = null,
    @Expose @SerializedName("text_latin")    var contentLatin   : String?   = null,
    @Expose @SerializedName("terjemah")     var translate   : String?   = null
): Serializable
