/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and passes it to
 * a single listener. start registers this object for both sensors. Each event then smooths that
 * sensor's readings into shared arrays, builds a rotation matrix from both arrays and reports the
 * resulting azimuth. Accuracy changes from either sensor go to the same listener as a low or high
 * signal. Events that arrive while no listener is set are simply dropped.
 */
package com.zenranix.haloustadz.service.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class CompassSensor(context: Context) : SensorEventListener {
    private var isStarted: Boolean = false

    private var gSensor: Sensor? = null
    private var mSensor: Sensor? = null

    /**
     * Offset in degrees that is added to each raw heading before it is wrapped into the 0 to 360
     * range.
     */
    private var azimuthFix: Float = 0.toFloat()
    private var azimuth: Float = 0.toFloat()

    private var listener: CompassListener? = null

    private var sensorManager: SensorManager

    private val mGravity = FloatArray(3)
    private val mGeomagnetic = FloatArray(3)
    /**
     * Buffers for the rotation matrix and the inclination matrix, reused on every event.
     */
    private val R = FloatArray(9)
    private val I = FloatArray(9)

    init {
        this.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        this.mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    fun isStarted(): Boolean {
        return isStarted
    }

    fun setListener(listener: CompassListener) {
        this.listener = listener
    }

    fun start() {
        val res1 = sensorManager.registerListener(this, gSensor, SensorManager.SENSOR_DELAY_GAME)
        val res2 = sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME)
        // True only when both registerListener calls return true.
        isStarted = res1 and res2

    }

    fun stop() {
        // Unregisters this listener from every sensor it was registered for.
        sensorManager.unregisterListener(this)
        isStarted = false
    }

    fun setAzimuthFix(fix: Float) {
        azimuthFix = fix
    }

    fun resetAzimuthFix() {
        setAzimuthFix(0f)
    }

    override fun onSensorChanged(event: SensorEvent) {
        synchronized(this) {
            // A low-pass filter: each new reading counts for 3% and the previous value for 97%.
            // Both arrays start at zero, so headings settle only after many events.
            val alpha = 0.97f
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                mGravity[0] = alpha * mGravity[0] + (1 - alpha) * event.values[0]
                mGravity[1] = alpha * mGravity[1] + (1 - alpha) * event.values[1]
                mGravity[2] = alpha * mGravity[2] + (1 - alpha) * event.values[2]
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic[0] = alpha * mGeomagnetic[0] + (1 - alpha) * event.values[0]
                mGeomagnetic[1] = alpha * mGeomagnetic[1] + (1 - alpha) * event.values[1]
                mGeomagnetic[2] = alpha * mGeomagnetic[2] + (1 - alpha) * event.values[2]
            }
            // Fails while the smoothed vectors are still too small, for example just after start.
            // In that case no heading is reported.
            val success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(R, orientation)
                azimuth =
                    Math.toDegrees(orientation[0].toDouble()).toFloat() // orientation contains azimut, pitch and roll
                // For example, a raw heading of -90 with a fix of 10 gives (-90+10+360)%360 = 280.
                // The result stays within 0 to 360 only while the raw heading plus the fix is
                // above -360, because Kotlin's % keeps the sign of the left-hand value.
                azimuth = (azimuth + azimuthFix + 360) % 360
                val newAzimut = this.azimuth
                if (listener != null) {
                    listener!!.onAzimuthChanged(newAzimut)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Any accuracy below HIGH, including MEDIUM, is reported as low.
        if (accuracy != SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            if (listener != null) {
                listener!!.onAccuracyLow()
            }
        } else {
            if (listener != null) {
                listener!!.onAccuracyHigh()
            }
        }
    }

    interface CompassListener {
        fun onAzimuthChanged(azimuth: Float)
        fun onAccuracyLow()
        fun onAccuracyHigh()
    }

    companion object {
        val TAG: String = CompassSensor::class.java.simpleName
    }
}
