/*
 * Models a tree of titled text entries parsed by Gson, where each node's "child" array holds
 * nested PrayCollection nodes of the same shape.
 */
package com.dravevex.boilerplate.model.worship

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravevex.boilerplate.base.model.BaseGroup

import java.io.Serializable
import java.util.ArrayList

/**
 * children overrides the property declared in BaseGroup and defaults to an empty ArrayList, so a
 * node whose JSON has no "child" key is a leaf rather than null.
 */
data class PrayCollection(
    @Expose
    @SerializedName("id")
    var id: Int = 0,

    @Expose
    @SerializedName("title")
    var title: String? = null,

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null,

    @Expose
    @SerializedName("caption")
    var caption: String? = null,

    @Expose
    @SerializedName("content")
    var content: String? = null,

    @Expose
    @SerializedName("child")
    override var children: ArrayList<PrayCollection> = ArrayList(),

): BaseGroup<PrayCollection>(), Serializable
