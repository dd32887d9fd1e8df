/*
 * Holds one article as Gson reads it from JSON. Each property is bound to its JSON key by
 * @SerializedName, so a key missing from the payload leaves that property null, and the object can
 * be written with Java serialization.
 */
package com.dravevex.boilerplate.model.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravevex.boilerplate.model.chaplain.Chaplain
import java.io.Serializable

/**
 * The author key maps to a nested Chaplain object, so Java-serializing an article whose author is
 * set also needs Chaplain to be Serializable.
 */
data class ArticleV2(
    @Expose
    @SerializedName("id")
    var id : Int? = null,

    @Expose
    @SerializedName("judul")
    var title : String? = null,

    @Expose
    @SerializedName("nama_category")
    var categoryName : String? = null,

    @Expose
    @SerializedName("author")
    var author : Chaplain? = null,

    @Expose
    @SerializedName("image")
    var poster : String? = null,

    @Expose
    @SerializedName("app_url")
    var appUrl : String? = null,

    @Expose
    @SerializedName("share_link")
    var shareUrl : String? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt : String? = null

) : Serializable
