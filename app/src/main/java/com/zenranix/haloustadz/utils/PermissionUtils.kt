package com.zenranix.haloustadz.utils

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Wraps EasyPermissions for the coarse and fine location pair: one check that needs both granted,
 * and request helpers for an activity or a fragment that share a rationale text and request code
 * 101.
 */
object PermissionUtils {

    private const val CODE_PERMISSION_LOCATION = 101

    /**
     * hasPermissions is true only when every entry in this array is granted.
     */
    private val REQUEST_PERMISSION_LOCATION = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun hasLocationPermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, *REQUEST_PERMISSION_LOCATION)

    /**
     * Request for accessing LocationService from Android Manifest
     */
    fun requestLocationPermission(activity: AppCompatActivity) {
        EasyPermissions.requestPermissions(
            activity,
            "This app needs access to your LocationService to know where you are.",
            CODE_PERMISSION_LOCATION,
            *REQUEST_PERMISSION_LOCATION
        )
    }

    fun requestLocationPermission(fragment: Fragment) {
        EasyPermissions.requestPermissions(
            fragment.requireActivity(),
            "This app needs access to your LocationService to know where you are.",
            CODE_PERMISSION_LOCATION,
            *REQUEST_PERMISSION_LOCATION
        )
    }
}
