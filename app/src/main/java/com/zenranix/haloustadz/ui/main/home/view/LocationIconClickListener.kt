/*
 * Handles a tap on the location icon by letting the user refresh the prayer schedule and the qibla
 * compass from the device's last known location. With GPS off, it only shows a dialog that leads
 * to the location settings. With GPS on, it offers the current-location choice. Picking that
 * choice checks the location permissions, asks the fused client for its last location, and passes
 * a found location to the presenter and the fragment. Failures show a toast.
 */
package com.zenranix.haloustadz.ui.main.home.view

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AlertDialog
import android.view.View

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.LocationUtils
import com.zenranix.haloustadz.utils.PermissionUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

internal class LocationIconClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The else branch is reached when GPS is off; no permission check happens there.
        if (LocationUtils.isGpsAvailable(fragment.fragmentContext)) {
            AlertDialog.Builder(fragment.fragmentContext)
                    .setTitle(fragment.getString(R.string.information_choose_location_title))
                    .setMessage(fragment.getString(R.string.information_choose_location_message))
                    .setPositiveButton(fragment.getString(R.string.location_by_current), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Both fine and coarse must be denied to enter here; either one
                            // granted lets the lookup go ahead.
                            if (ActivityCompat.checkSelfPermission(fragment.fragmentContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(fragment.fragmentContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // The permission request and the settings dialog are shown
                                // together. Nothing retries the lookup after a grant, so the user
                                // must choose again.
                                PermissionUtils.requestLocationPermission(fragment)
                                AlertDialog.Builder(fragment.fragmentContext)
                                        .setTitle(fragment.getString(R.string.information_error_settings_gps_title))
                                        .setMessage(fragment.getString(R.string.information_error_settings_gps_message))
                                        .setPositiveButton(fragment.getString(R.string.utils_application_settings), object : DialogInterface.OnClickListener {
                                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                            }
                                        })
                                        .show()
                                // Stops here so the location lookup never runs without permission.
                                return
                            }
                            
                            // lastLocation is a Task from the fused client; success can carry a
                            // null location when none is cached.
                            val coordinatePosition = fragment.mFusedLocationClient.lastLocation
                            coordinatePosition?.addOnSuccessListener(object : OnSuccessListener<Location> {
                                override fun onSuccess(location: Location?) {
                                    // A null location is dropped silently, so neither the schedule
                                    // nor the compass changes and no toast appears.
                                    location?.let {
                                        fragment.mPresenter.onSalatScheduleLocationConfigTextPressed(it) // Get schedule by location
                                        fragment.bindQiblaCompass(it) // Rebind qibla compass
                                    }
                                }
                            })?.addOnFailureListener(object : OnFailureListener {
                                override fun onFailure(exception: Exception) {
                                    fragment.activity?.apply {
                                        // The toast is posted to the UI thread and skipped if the
                                        // fragment has already lost its activity.
                                        this.runOnUiThread {
                                            fragment.toastMessage(R.string.information_failed_location_latest)
                                            exception.printStackTrace()
                                        }
                                    }
                                }
                            })
                        }
                    }).show()
        } else {
            AlertDialog.Builder(fragment.fragmentContext)
                    .setTitle(fragment.getString(R.string.information_error_settings_gps_title))
                    .setMessage(fragment.getString(R.string.information_error_settings_gps_message))
                    .setPositiveButton(fragment.getString(R.string.utils_application_settings), object : DialogInterface.OnClickListener {
                        // Same settings jump as in the permission branch, written as an expression
                        // body.
                        override fun onClick(dialog: DialogInterface?, which: Int) = fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    })
                    .show()
        }
    }
}
