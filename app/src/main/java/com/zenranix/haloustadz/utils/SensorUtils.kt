package com.zenranix.haloustadz.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * supporting some utils for sensor management
 */
object SensorUtils {

    /**
     * checking a sensor available or not
     * @param context
     * @param type sensor type
     */
    fun hasSensor(context: Context, type: Int): Boolean {
        val sensorManager: SensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Sensor.TYPE_ALL returns every sensor, so any type can be matched in one pass.
        for (sensor in sensorManager.getSensorList(Sensor.TYPE_ALL)) {
            if (sensor.type == type) {
                return true
            }
        }
        // An empty sensor list also leads here and gives false.
        return false
    }

}
