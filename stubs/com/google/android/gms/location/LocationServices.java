package com.google.android.gms.location;

import android.content.Context;

/*
 * Stand-in for Play services' location API: the served client needs the Play services app, which
 * isn't on this device, and never answers. Its fused client here answers from Android's own
 * LocationManager.
 */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
