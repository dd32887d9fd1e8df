package com.dravevex.boilerplate.model.aladhan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The calendar envelope: one data entry per day of the month.
 */
public class AladhanPrayerTimeScheduleResponse implements Serializable {

    /**
     * A primitive int, so an absent "code" key leaves it 0.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<AladhanDataResponse> data;
}
