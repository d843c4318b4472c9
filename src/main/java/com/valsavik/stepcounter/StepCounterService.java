/*
 * Runs as an unbound Android service that listens to the step counter sensor and keeps its latest
 * reading in a static counter. Starting the service registers the listener, each event overwrites
 * the count, and destruction unregisters it.
 */
package com.valsavik.stepcounter;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class StepCounterService extends Service implements SensorEventListener {
    public static long restartTime = -1;
    /**
     * Static, so all instances share one reading; it is 0 before any event and -1 after an event
     * with no values.
     */
    private static int stepCount = 0;
    private SensorManager sensorManager;
    private Sensor stepCounterSensor;

    public int GetStepCount() {
        return stepCount;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AroundCat", "onStart()");

        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        this.sensorManager.registerListener(this, stepCounterSensor, SensorManager.SENSOR_DELAY_FASTEST);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.d("Android Studio", "onSensorChanged()");
        // The sensor reports a running total in values[0], so the float is truncated and replaces
        // the count; for example, 1523.0 becomes 1523.
        if (event.values.length > 0)
            stepCount = (int) event.values[0];
        else {
            stepCount = -1;
            Log.d("StepCounter", "SensorEvent.values length <= 0");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service, only start and stop it.
        return null;
    }
}
