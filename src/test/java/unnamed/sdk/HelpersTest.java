/*
 * Runs under Robolectric with a plain Application as context and checks three helpers. It checks
 * which module copy DynamiteVersionPolicy picks from a local and a remote version, that
 * ToastHelper posts its toast to the main looper only when asked and only when it holds a context,
 * and that ZeroLongThreadLocal starts at 0.
 */
package unnamed.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.dynamite.DynamiteModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;

import unnamed.DynamiteVersionPolicy;
import unnamed.ToastHelper;
import unnamed.ZeroLongThreadLocal;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {
    final Context context = RuntimeEnvironment.getApplication();

    DynamiteModule.VersionPolicy.zza pick(int local, int remote) throws Exception {
        return new DynamiteVersionPolicy().a(context, "module", new DynamiteModule.VersionPolicy.zzb() {
            public int a(Context c, String module) { return local; }
            // The remote version is answered only when no local copy exists; otherwise -99 comes
            // back, a value none of the assertions expect.
            public int b(Context c, String module, boolean force) { return local == 0 ? remote : -99; }
        });
    }

    @Test
    public void dynamitePolicyPicksLocalThenRemote() throws Exception {
        DynamiteModule.VersionPolicy.zza local = pick(3, 5);
        // Local 3 with remote 5 picks c = -1 and leaves b at 0; local 0 picks 1 for remote 5, and
        // picks 0 when neither has a version.
        assertEquals(-1, local.c);
        assertEquals(0, local.b);
        DynamiteModule.VersionPolicy.zza remote = pick(0, 5);
        assertEquals(1, remote.c);
        assertEquals(0, pick(0, 0).c);
    }

    @Test
    public void toastHelperShowsOnTheMainLooperOnlyWhenAsked() {
        new ToastHelper("tag").showIf("no context", true);
        ToastHelper helper = new ToastHelper("tag");
        helper.contextRef = new WeakReference<>(context);
        helper.show2("not asked");
        helper.showIf("asked", true);
        // Toasts are posted, not shown, until the main looper is idled; then exactly one appears,
        // so the context-less call and show2 added none.
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("asked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroLongThreadLocalStartsAtZero() {
        assertEquals(0L, new ZeroLongThreadLocal().get());
    }
}
