/*
 * Drives the measurement tasks against a zzfu runtime whose log writes to the Android log under
 * the tag Measurement, where Robolectric's ShadowLog captures it, so most checks read that log.
 * JUnit builds fresh fields for each test.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzei;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCollectionTask;
import unnamed.DeferredTask;
import unnamed.EventRecord;
import unnamed.FlushTask;
import unnamed.Flusher;
import unnamed.InitializableService;
import unnamed.LaunchSendTask;
import unnamed.RemoteConnectedNotifier;
import unnamed.ServiceConnectedNotifier;
import unnamed.TaskBase;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementTasksTest {
    final zzfu runtime = new zzfu("app");
    /**
     * The front's zzir is what the notifiers and LaunchSendTask share; the service it holds
     * decides whether a launch is sent or discarded.
     */
    final zzir client = runtime.front.n;
    final zzn launch = new zzn("app");

    /**
     * Matches a substring of any line under the Measurement tag, at any priority.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Measurement").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void launchIsDiscardedWithoutServiceAndSentOnceConnected() {
        new LaunchSendTask(client, launch).run();
        assertTrue(logged("Discarding data. Failed to send app launch"));

        List<zzn> sent = new ArrayList<>();
        new ServiceConnectedNotifier(new zzjl(client), new zzei() {
            public void m(zzn info) { sent.add(info); }
        }).run();
        assertTrue(logged("Connected to service"));

        new LaunchSendTask(client, launch).run();
        // Exactly one launch, equal to launch, reached the connected zzei, so the earlier
        // discarded send was not delivered on connecting.
        assertEquals(List.of(launch), sent);
    }

    @Test
    public void failedSendIsLoggedAndALateServiceIsNotTaken() {
        zzei failing = new zzei() {
            public void m(zzn info) throws RemoteException { throw new RemoteException("gone"); }
        };
        new ServiceConnectedNotifier(new zzjl(client), failing).run();
        new LaunchSendTask(client, launch).run();
        assertTrue(logged("Failed to send app launch to the service"));

        // A second connection must not replace the first, failing service in client.client, and
        // must log no connection message.
        new RemoteConnectedNotifier(new zzjl(client), new zzei()).run();
        assertSame(failing, client.client);
        assertFalse(logged("Connected to remote service"));
    }

    @Test
    public void eventRecordRefusesEmptyNameOrKeyAndNullValue() {
        // Empty name and null key throw IllegalArgumentException; a null value throws
        // NullPointerException instead.
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("", "app", "key", 1L, 1));
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("name", "app", null, 1L, 1));
        assertThrows(NullPointerException.class, () -> new EventRecord("name", "app", "key", 1L, null));
    }

    /**
     * The worker is a single thread, so waiting on an empty task submitted last means all work
     * queued before it has run.
     */
    void awaitWorker() throws Exception {
        runtime.worker.submit(() -> {}).get();
    }

    @Test
    public void deferredTaskMovesToTheWorkerAndFlushesOnlyWhenPending() throws Exception {
        FlushTask idle = new FlushTask(new Flusher(), runtime);
        new DeferredTask(idle, runtime).run();
        awaitWorker();
        assertFalse(logged("not uploaded"));

        FlushTask pending = new FlushTask(new Flusher(), runtime);
        // A nonzero scheduled time marks the flush as pending; running it resets the time to 0 and
        // logs the not uploaded line, which the idle flush never logs.
        TaskBase.setScheduledTime(pending, 5L);
        new DeferredTask(pending, runtime).run();
        awaitWorker();
        assertEquals(0L, pending.scheduledTime);
        assertTrue(logged("not uploaded"));
    }

    @Test
    public void dataCollectionTaskComparesWithTheStateBeforeTheChange() {
        // The default starts false, so the first run changes it without the already set line; the
        // second run finds true already set and logs that.
        new DataCollectionTask(runtime.front, true).run();
        assertTrue(runtime.O());
        assertFalse(logged("Default data collection state already set to"));
        new DataCollectionTask(runtime.front, true).run();
        assertTrue(logged("Default data collection state already set to: true"));
    }

    @Test
    public void initializableServiceInitializesOnceWhenItsHookAllows() {
        boolean[] busy = {true};
        InitializableService service = new InitializableService(runtime) {
            public boolean doInitialize() { return busy[0]; }
        };
        // Building the service registers it once with the runtime, before any initialize call.
        assertEquals(1, runtime.modules);
        // While doInitialize returns true the service stays uninitialized and checkInitialized
        // throws. Once it returns false, one ready module is counted, and calling initialize again
        // throws IllegalStateException.
        service.initialize();
        assertThrows(IllegalStateException.class, service::checkInitialized);
        busy[0] = false;
        service.initialize();
        assertTrue(service.isInitialized());
        assertEquals(1, runtime.readyModules);
        assertThrows(IllegalStateException.class, service::initialize);
    }
}
