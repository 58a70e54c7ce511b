/*
 * Turns gravity and magnetic-field sensor readings into device tilt values and pushes them into
 * the data channel for collectors. The SensorManager calls onSensorChanged, which keeps the newest
 * reading of each kind in shared fields. Once both kinds exist, it derives a rotation matrix and
 * sends roll, then pitch. init and resume both register through one guarded path. cancel
 * unregisters and clears the guard, so a later resume can register again.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import kotlinx.coroutines.channels.Channel

@Instrumented
class SensorDataManager(
    context: Context
) : SensorEventListener {

    /**
     * The channel has no size limit, so trySend never fails for lack of room, and readings queue
     * until they are collected.
     */
    val data = Channel<SensorData>(Channel.UNLIMITED)

    private val sensorManager: SensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Newest sensor values: each stays null until its sensor first reports, and both are kept
     * after cancel.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    /**
     * Stops a second init or resume call from registering the listener twice.
     */
    private var isListening = false

    /**
    This method is invoked when the accuracy of the registered sensor has changed
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
    Analyzes sensor data to provide orientation around the x,y axis
    This method is invoked when the sensor data has changed
     */
    override fun onSensorChanged(event: SensorEvent?) {

        if (event?.sensor?.type == Sensor.TYPE_GRAVITY) {
            gravity = event.values
        }
        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }

        if (gravity != null && geomagnetic != null) {
            val rotationMatrix = FloatArray(9)
            // Returns false when no matrix can be derived, and then nothing is sent; the second
            // array receives the inclination matrix, which is not used.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    FloatArray(9),
                    gravity,
                    geomagnetic
                )
            ) {
                val orientation = FloatArray(3)
                // Fills azimuth, pitch and roll in radians, so index 2 is roll and index 1 is
                // pitch; azimuth is dropped.
                SensorManager.getOrientation(rotationMatrix, orientation)
                data.trySend(SensorData(orientation[2], orientation[1]))

            }
        }
    }

    fun init() {
        LogInstrumentation.d("SensorDataManager", "init")
        registerListeners()
    }

    fun resume() {
        LogInstrumentation.d("SensorDataManager", "resume")

        registerListeners()
    }

    fun cancel() {
        LogInstrumentation.d("SensorDataManager", "cancel")

        sensorManager.unregisterListener(this)
        isListening = false
    }

    private fun registerListeners() {
        if (isListening) {
            LogInstrumentation.d("SensorDataManager", "Already listening, skipping registration")
            return
        }

        val gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI)
        isListening = true
    }
}
