package com.MelnoTra.game.TinyRobots_New;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AccelerometerListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    public AccelerometerListener(Context context) {
        this.context = context;
        sensorManager = ((SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        // SENSOR_DELAY_GAME sets the update rate. The listener stays registered until stop.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 1 is the value of Sensor.TYPE_ACCELEROMETER.
        if (event.sensor.getType() == 1) {
            recordTilt(event.values[0], event.values[1], event.values[2], event.timestamp);
        }
    }

    // Only the first x reading is stored until the consumer resets the flag
    private static void recordTilt(float x, float y, float z, long time) {
        // readingPending acts as a pending flag. While it is 1, new readings are dropped. y, z and time
        // are never used.
        if (TiltInput.readingPending == 0) {
            TiltInput.tiltAngle = x;
            TiltInput.readingPending = 1;
        }
    }
}
