/*
 * Holds one data entry that Gson maps from the keys timings, date and meta, each into a nested
 * response object reached through its own getter.
 */
package com.dravevex.boilerplate.model.aladhan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AladhanDataResponse implements Serializable {

    @SerializedName("timings")
    @Expose
    private AladhanTimingsResponse timings;
    @SerializedName("date")
    @Expose
    private AladhanDateResponse date;
    @SerializedName("meta")
    @Expose
    private AladhanMetaResponse meta;

    public AladhanTimingsResponse getTimings() {
        return timings;
    }

    /**
     * Date and meta are deprecated, leaving timings as the only unmarked accessor.
     */
    @Deprecated
    public AladhanDateResponse getDate() {
        return date;
    }

    @Deprecated
    public AladhanMetaResponse getMeta() {
        return meta;
    }
}
