/*
 * Tests connection helpers built on the sign-in client library's internal types: which callbacks
 * run under the manager's lock, when binding failures are forwarded, how the relay treats failure
 * and connection, the sign-in builder's defaults, and activity starts through a fragment. Every
 * test shares one zaaw over a GoogleApiClient on the main looper. Its lock is a ReentrantLock, and
 * the tests check that it is left released.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaaf;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabn;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import unnamed.CanceledConnectionTask;
import unnamed.ClientConnectionListener;
import unnamed.ConnectionManager;
import unnamed.ServiceBindingReporter;
import unnamed.SignInCallback;
import unnamed.SignInClientBuilder;
import unnamed.StartActivityTask;
import unnamed.ZaafConnectionRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own state and lock.
     */
    final zaaw state = new zaaw(new GoogleApiClient(Looper.getMainLooper()));
    final ReentrantLock stateLock = (ReentrantLock) state.lock;

    @Test
    public void connectionListenerHoldsTheManagerLockAroundEveryCallback() {
        List<String> calls = new ArrayList<>();
        ConnectionManager[] manager = new ConnectionManager[1];
        // Each call is recorded with " unlocked" added when the manager's lock is not held by the
        // calling thread, so a bare entry proves the callback ran under the lock.
        Consumer<String> record = call -> calls.add(call + (((ReentrantLock) manager[0].lock).isHeldByCurrentThread() ? "" : " unlocked"));
        manager[0] = new ConnectionManager(new zabn() {
            public void b(int cause, boolean lost) { record.accept("suspended " + cause + " " + lost); }
            public void d(Bundle bundle) { record.accept("connected"); }
            public void a(ConnectionResult result) { record.accept("failed " + result.code); }
        }, cause -> record.accept("peer " + cause));
        ClientConnectionListener listener = new ClientConnectionListener(manager[0], null);

        // Going by the expected list, b with lost=false reaches only the second constructor
        // callback ("peer"), while b with lost=true reaches only zabn.b.
        listener.b(2, false);
        listener.b(2, true);
        listener.b(3, false);
        listener.d(null);
        listener.a(new ConnectionResult(8));
        assertEquals(List.of("peer 2", "suspended 2 true", "peer 3", "connected", "failed 8"), calls);
        // isLocked being false shows every callback gave up the lock afterwards, holds included.
        assertFalse(((ReentrantLock) manager[0].lock).isLocked());
    }

    @Test
    public void bindingReporterForwardsOnlyFailuresOnItsThreadAndStep() {
        zaaf owner = new zaaf(state, 2);
        ServiceBindingReporter reporter = new ServiceBindingReporter(owner, new Api<>(), false);
        // At step 2, reporting ConnectionResult.f forwards nothing.
        reporter.onReportServiceBinding(ConnectionResult.f);
        assertNull(owner.failure);

        // Executing the canceled task records failure code 16 on the owner and sets its step to
        // -1.
        new CanceledConnectionTask(null, state, reporter).execute();
        assertEquals(16, owner.failure.code);
        assertEquals(-1, owner.step);

        // Past step 0 a report changes nothing, and another thread is refused.
        owner.failure = null;
        // Once past step 0, even a failed result of 8 is ignored, and the state lock is not left
        // held.
        reporter.onReportServiceBinding(new ConnectionResult(8));
        assertNull(owner.failure);
        assertFalse(stateLock.isLocked());
        // A report from another thread throws IllegalStateException, which FutureTask.get wraps in
        // ExecutionException.
        FutureTask<Void> other = new FutureTask<>(() -> reporter.onReportServiceBinding(ConnectionResult.f), null);
        new Thread(other).start();
        assertTrue(assertThrows(ExecutionException.class, other::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void relayFailsOrLeavesOutSignInAndStartsItWhenConnected() {
        zaaf required = new zaaf(state, 0);
        // With signInRequired set, a failure of 4 is recorded. The optional owner below ignores
        // the same failure.
        required.signInRequired = true;
        new ZaafConnectionRelay(required).onConnectionFailed(new ConnectionResult(4));
        assertEquals(4, required.failure.code);

        zaaf optional = new zaaf(state, 0);
        new ZaafConnectionRelay(optional).onConnectionFailed(new ConnectionResult(4));
        assertNull(optional.failure);
        assertFalse(stateLock.isLocked());

        zaaf connected = new zaaf(state, 0);
        List<SignInCallback> started = new ArrayList<>();
        // The lambda stands in for the owner's sign-in client and records the callback it is
        // started with.
        connected.signInClient = started::add;
        // onConnected throws NullPointerException while settings is null. With a ClientSettings it
        // starts sign-in with a callback owned by this zaaf.
        assertThrows(NullPointerException.class, () -> new ZaafConnectionRelay(connected).onConnected(null));
        connected.settings = new ClientSettings();
        new ZaafConnectionRelay(connected).onConnected(null);
        assertSame(connected, started.get(0).owner);
    }

    @Test
    public void signInBuilderFallsBackToDefaultOptions() {
        // With every argument null the builder uses SignInOptions.b. A String in the fourth slot
        // fails with ClassCastException.
        SignInClientImpl signIn = (SignInClientImpl) new SignInClientBuilder().b(null, null, null, null, null, null);
        assertSame(SignInOptions.b, signIn.options);
        assertThrows(ClassCastException.class, () -> new SignInClientBuilder().b(null, null, null, "options", null, null));
    }

    @Test
    public void startActivityTaskStartsThroughTheFragmentOnlyWithAnIntent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = new Fragment();
        fragment.activity = activity;
        // A null intent starts nothing, so the only started activity is the one with request code
        // 7.
        new StartActivityTask(null, fragment, 6).d();
        Intent intent = new Intent("pick");
        new StartActivityTask(intent, fragment, 7).d();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertSame(intent, started.intent);
    }
}
