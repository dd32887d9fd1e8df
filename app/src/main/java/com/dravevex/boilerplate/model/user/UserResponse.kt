/*
 * Maps a user JSON object through Gson; every field is nullable with a null default, so a key
 * missing from the JSON leaves that property null.
 */
package com.dravevex.boilerplate.model.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The keys "tlp" and "foto" fill phone and photo; categoryId and userCategory have no counterpart
 * in UserPreferences.
 */
data class UserResponse(
    @Expose
    @SerializedName("id")
    val id: Int? = null,

    @Expose
    @SerializedName("email")
    val email: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("username")
    val username: String? = null,

    @Expose
    @SerializedName("category_id")
    val categoryId: Int? = null,

    @Expose
    @SerializedName("password")
    val password: String? = null,

    @Expose
    @SerializedName("tlp")
    val phone: String? = null,

    @Expose
    @SerializedName("user_category")
    val userCategory: String? = null,

    @Expose
    @SerializedName("foto")
    val photo: String? = null

) : Serializable
