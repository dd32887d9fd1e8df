/*
 * Gson model of one recording entry sent by the server. It maps each JSON key to a Kotlin
 * property. Every property is nullable with a null default, so a key missing from the JSON leaves
 * its property null. Serializable lets a whole instance go through Java serialization.
 */
package com.dravevex.boilerplate.data.recording

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Recording(
    @Expose(serialize = true, deserialize = true)
    @SerializedName("id")
    var id: Int? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("judul")
    var title: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("image")
    var poster: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("ustad")
    var caster: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("nama_category")
    var categoryName: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("recording_url")
    var recordingUrl: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("app_url")
    var appUrl: String? = null,

    @Expose(serialize = true, deserialize = true)
    @SerializedName("created_at")
    var createdAt: String? = null
): Serializable
