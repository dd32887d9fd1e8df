package com.zenranix.haloustadz.service.call

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager

/**
 * During a call, turns the screen off while the phone is held to the ear: listens to the proximity
 * sensor and holds the proximity wake lock while something is near.
 */
class CallSensorService(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val proximity: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    private val wakeLock: PowerManager.WakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "haloustadz:call")
    var isStarted = false
        private set

    fun startCallSensor() {
        // isStarted takes the result of registerListener. It is left unchanged when the device has
        // no proximity sensor.
        proximity?.let { isStarted = sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun stopCallSensor() {
        sensorManager.unregisterListener(this)
        isStarted = false
        // Releases a held lock so the screen does not stay off if the call ends while something is
        // near.
        if (wakeLock.isHeld) wakeLock.release()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // A reading counts as near when it is below the sensor's maximum range; with no sensor the
        // bound is 0.
        val near = event.values[0] < (proximity?.maximumRange ?: 0f)
        if (near && !wakeLock.isHeld) wakeLock.acquire()
        if (!near && wakeLock.isHeld) wakeLock.release()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
