/*
 * Stand-in for the measurement runtime: its log, its worker thread, the data collection flags,
 * the modules that registered and got ready, the stored session timeout (q) and the front that
 * app events go through (A). Remote config is Google's: a config read logs and has no value.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.MeasurementModule;
import unnamed.ServiceContext;

public class zzfu implements ServiceContext {
    public final String appId;
    public final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });
    public final LongSetting q = new LongSetting();
    public final zzhb front;
    public boolean dataCollectionDefault;
    /** The user's choice, when made; else the default applies. */
    public Boolean dataCollectionEnabled;
    public int modules;
    public int readyModules;

    public zzfu(String appId) {
        this.appId = appId;
        this.front = new zzhb(this);
    }

    public MeasurementLog zzq() {
        return new MeasurementLog(Log.INFO);
    }

    @Override
    public zzw zzt() {
        return new zzw();
    }

    @Override
    public zzfu zzp() {
        return this;
    }

    /** Runs the work on the worker thread. */
    public void u(Runnable work) {
        worker.execute(work);
    }

    public void e(MeasurementModule module) {
        modules++;
    }

    public void o() {
        readyModules++;
    }

    public boolean k() {
        return dataCollectionEnabled != null ? dataCollectionEnabled : dataCollectionDefault;
    }

    public boolean O() {
        return dataCollectionDefault;
    }

    public void j(boolean enabled) {
        dataCollectionDefault = enabled;
    }

    public zzhb A() {
        return front;
    }

    public String x() {
        return appId;
    }

    public Object l(String appId, zzas flag) {
        zzq().I().b("Remote config is not part of this build; no value for", appId);
        return null;
    }

    public static final class LongSetting {
        public long value;

        public void b(long value) {
            this.value = value;
        }
    }
}
