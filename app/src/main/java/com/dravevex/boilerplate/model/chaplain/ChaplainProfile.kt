/*
 * Holds a chaplain's profile as Gson maps it from JSON, with each key named by @SerializedName.
 * Every property is nullable with a null default, so absent keys stay null instead of failing the
 * parse, and the object can be passed on by Java serialization.
 */
package com.dravevex.boilerplate.model.chaplain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are var, so callers can edit a parsed profile in place. dateOfBirth and the three
 * timestamps stay raw strings, leaving any parsing or formatting to whoever reads them.
 */
data class ChaplainProfile(
    @Expose
    @SerializedName("id")
    var id : Int? = null,

    @Expose
    @SerializedName("nama")
    var name : String? = null,

    @Expose
    @SerializedName("asal")
    var origin : String? = null,

    @Expose
    @SerializedName("tempat_tgl_lahir")
    var dateOfBirth : String? = null,

    @Expose
    @SerializedName("riwayat_pend")
    var educationalBackground : String? = null,

    @Expose
    @SerializedName("karya_tulis")
    var papers : String? = null,

    @Expose
    @SerializedName("guru")
    var instructor : String? = null,

    @Expose
    @SerializedName("bidang_keilmuan")
    var categoryScientific : String? = null,

    @Expose
    @SerializedName("user_app_id")
    var userAppId : Int? = null,

    @Expose
    @SerializedName("created_at")
    var createdAt : String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAt : String? = null,

    @Expose
    @SerializedName("deleted_at")
    var deletedAt : String? = null

) : Serializable
