/*
 * Gson fills each field from the JSON key in its @SerializedName, matched with the JSON's
 * capitalisation, so Java field names may change but the keys may not; @Expose keeps the fields
 * for a Gson that skips unexposed ones.
 */
package com.dravevex.boilerplate.model.aladhan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The prayer times of one calendar day, as "HH:mm (zone)" texts.
 */
public class AladhanTimingsResponse implements Serializable {

    @SerializedName("Fajr")
    @Expose
    private String fajr;
    @SerializedName("Sunrise")
    @Expose
    private String sunrise;
    @SerializedName("Dhuhr")
    @Expose
    private String dhuhr;
    @SerializedName("Asr")
    @Expose
    private String asr;
    @SerializedName("Maghrib")
    @Expose
    private String maghrib;
    @SerializedName("Isha")
    @Expose
    private String isha;
}
