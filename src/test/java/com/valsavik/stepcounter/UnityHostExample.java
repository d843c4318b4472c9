/*
 * Runs the service as a host activity would. It starts the service through ServiceStarter, feeds
 * shadow step-counter readings from the comma-separated "steps" system property, and prints each
 * resulting count. It then stops and destroys the service.
 */
package com.valsavik.stepcounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSensor;

/** Stand-in for the Unity game: hands its activity to ServiceStarter and reads the step count. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SensorManager sensors = activity.getSystemService(SensorManager.class);
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);

        ServiceStarter starter = new ServiceStarter(activity);
        starter.StartStepCounterService();
        // Robolectric does not run services itself, so the recorded start intent is turned into a
        // running service here.
        ServiceController<StepCounterService> service = Robolectric
                .buildService(StepCounterService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        System.out.println("started " + starter.getServiceName());

        // Given the truncation checked in StepCounterServiceTest, the default reading 112.5 should
        // print 112.
        for (String steps : System.getProperty("steps", "100,105,112.5").split(",")) {
            shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(stepCounter, 0, 0, new float[] {Float.parseFloat(steps)}));
            System.out.println(steps + " -> " + new StepCounterService().GetStepCount());
        }

        starter.StopStepCounterService();
        // Under Robolectric a stop request is only recorded, so destroy is what runs onDestroy.
        service.destroy();
        System.out.println("stopped");
    }
}
