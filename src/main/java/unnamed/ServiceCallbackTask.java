/*
 * Defers one call until run: it reads the service's zza field at that time, calls A() on it and
 * passes the stored callback to F.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceCallbackTask implements Runnable {
    public final AppMeasurementDynamiteService.a callback;
    public final AppMeasurementDynamiteService service;

    public ServiceCallbackTask(AppMeasurementDynamiteService service, AppMeasurementDynamiteService.a callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        service.zza.A().F(callback);
    }
}
