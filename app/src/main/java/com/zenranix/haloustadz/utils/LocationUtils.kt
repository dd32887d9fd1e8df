package com.zenranix.haloustadz.utils

import android.content.Context
import android.location.LocationManager

object LocationUtils {
    /**
     * Whether the device can give a location: the GPS or the network provider is on.
     */
    fun isGpsAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // An enabled provider says nothing about permission or whether a fix is available yet.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
