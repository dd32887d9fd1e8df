/*
 * A titled group. Gson fills the private child list from the "child" key.
 */
package com.dravevex.boilerplate.data.orison

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dravevex.boilerplate.base.model.BaseGroup

import java.io.Serializable

data class OrisonParent(
    @Expose @SerializedName("id")       var id      : Int?              = null,
    @Expose @SerializedName("title")    var title   : String?           = null,
    @Expose @SerializedName("child")    private var child   : ArrayList<OrisonChild>
): BaseGroup<OrisonChild>(), Serializable {
    /**
     * Reads and writes the private child field directly, so setting children replaces the stored
     * list with the given one.
     */
    override var children: ArrayList<OrisonChild>
        get() = child
        set(value) {
            this.child = value
        }
}
