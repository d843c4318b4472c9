/*
 * Robolectric tests check four things. ServiceStarter sends start and stop intents for
 * StepCounterService. A started service stays registered on the step-counter sensor until
 * onDestroy. Step-counter readings become an integer count read through GetStepCount. Every test
 * that needs a running service goes through start(), which registers a shadow step counter and
 * then drives the service through create and startCommand before any event is sent.
 */
package com.valsavik.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class StepCounterServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = app.getSystemService(SensorManager.class);
    private final Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    private StepCounterService start() {
        // The sensor is added before the service starts, because the hasListener check later in
        // the test depends on the service finding a step counter.
        shadowOf(sensors).addSensor(stepCounter);
        new ServiceStarter(app).StartStepCounterService();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(StepCounterService.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the intent passed to startService, so the service is built here
        // from that intent. create runs onCreate, and startCommand(0, 1) runs onStartCommand with
        // no flags and start id 1.
        return Robolectric.buildService(StepCounterService.class, intent).create().startCommand(0, 1).get();
    }

    /**
     * The count is read through a fresh StepCounterService that was never created, so these tests
     * expect the value to outlive the instance that received the event.
     */
    private int count(float... values) {
        shadowOf(sensors).sendSensorEventToListeners(new SensorEvent(stepCounter, 0, 0, values));
        return new StepCounterService().GetStepCount();
    }

    @Test
    public void listensToTheStepCounterUntilDestroyed() {
        StepCounterService service = start();
        assertTrue(shadowOf(sensors).hasListener(service, stepCounter));
        service.onDestroy();
        assertFalse(shadowOf(sensors).hasListener(service, stepCounter));
    }

    @Test
    public void countKeepsTheLastTotalWithoutItsFraction() {
        start();
        assertEquals(1200, count(1200f));
        // The fraction is dropped rather than rounded, so 1207.9 reads as 1207.
        assertEquals(1207, count(1207.9f));
        // An event carrying no values is expected to give -1.
        assertEquals(-1, count());
    }

    @Test
    public void stopAsksAndroidToStopTheService() {
        new ServiceStarter(app).StopStepCounterService();
        assertEquals(StepCounterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void nullContextStartsAndStopsNothing() {
        new ServiceStarter(null).StartStepCounterService();
        new ServiceStarter(null).StopStepCounterService();
        // With a null context neither call reaches the application, so nothing is recorded.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
