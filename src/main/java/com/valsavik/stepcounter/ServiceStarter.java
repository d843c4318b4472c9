/*
 * Starts and stops StepCounterService from the given Android Context by building an explicit
 * Intent for that class on each call; when the context is null, both calls only log.
 */
package com.valsavik.stepcounter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceStarter {
    private final String serviceName = "stepcounter.walkat.valsavik.com";
    private Context context;

    public ServiceStarter(Context context) {
        this.context = context;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void StartStepCounterService() {
        Log.d("WalKat", "StartStepCounterService()");

        // A null context is logged, not thrown, so the caller gets no sign that the service did
        // not start.
        if (this.context != null) {
            Log.d("WalKat", "service start");
            Intent startServiceIntent = new Intent(this.context, StepCounterService.class);
            this.context.startService(startServiceIntent);
        } else {
            Log.d("WalKat", "context is null!!");
        }
    }

    public void StopStepCounterService() {
        if (this.context != null) {
            Log.d("WalKat", "service stop");
            Intent stopServiceIntent = new Intent(this.context, StepCounterService.class);
            this.context.stopService(stopServiceIntent);
        } else {
            Log.d("WalKat", "context is null!!");
        }
    }
}
