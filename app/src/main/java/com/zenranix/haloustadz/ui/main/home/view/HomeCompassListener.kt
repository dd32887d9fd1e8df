/*
 * Drives the home fragment's qibla arrow and compass label from azimuth updates, and warns by
 * toast when magnetic accuracy drops.
 */
package com.zenranix.haloustadz.ui.main.home.view

import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.service.compass.CompassSensor

class HomeCompassListener(private val fragment: HomeFragment) : CompassSensor.CompassListener {
    override fun onAzimuthChanged(azimuth: Float) {
        // View updates are moved to the UI thread; once the fragment has no activity, the update
        // is skipped.
        fragment.activity?.let {
            it.runOnUiThread {
                fragment.adjustArrow(azimuth)
                fragment.adjustSotwLabel(azimuth)
            }
        }
    }
    
    override fun onAccuracyLow() {
        fragment.run {
            getString(R.string.information_error_magnetic_sensor_accuracy_low).apply {
                toastMessage(this)
            }
        }
    }
    
    /**
     * Regaining accuracy has no effect, and the earlier toast is not withdrawn.
     */
    override fun onAccuracyHigh() {
    
    }
}
