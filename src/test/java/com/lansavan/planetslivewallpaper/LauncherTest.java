/*
 * Robolectric tests of the two launcher activities. Each checks which wallpaper picker is started,
 * which toast is shown when the launcher falls back, and that the activity finishes. Each test
 * registers only the action it wants handled, through handle, so every other action the activity
 * tries has no handler and throws, as on a device. The started intent and the latest toast are
 * then read from the shadows.
 */
package com.lansavan.planetslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.lansavan.earthlivewallpaperlite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Intents without a handler throw ActivityNotFoundException, as on a device
        shadowOf(application).checkActivities(true);
    }

    /**
     * Registers a placeholder activity whose filter holds the action and the default category. An
     * implicit startActivity resolves only to filters that include CATEGORY_DEFAULT.
     */
    private void handle(String action) {
        ComponentName picker = new ComponentName("android.test.picker", "android.test.picker." + action);
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(picker, filter);
    }

    @Test
    public void launcherOpensThePreviewOfTheWallpaper() {
        handle("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();

        Intent preview = shadowOf(launcher).getNextStartedActivity();
        // The preview names the wallpaper to show in the live wallpaper component extra, and that
        // must be the app's own wallpaper service.
        ComponentName wallpaper = preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(LansaVanWallpaperService.class.getName(), wallpaper.getClassName());
        // A preview that opens directly shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withoutAPreviewTheChooserIsOpenedWithAToastNamingTheWallpaper() {
        handle("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(launcher).getNextStartedActivity().getAction());
        // The toast joins two strings with one space: choose_word, then app_name.
        String named = launcher.getString(R.string.choose_word) + " " + launcher.getString(R.string.app_name);
        assertEquals(named, ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void tvLauncherFallsBackToThePackagesOwnAction() {
        // An action built from the application's package name is the only one handled here, so the
        // TV launcher has to reach it.
        handle(application.getPackageName() + ".CHANGE_WALLPAPER");
        Activity launcher = Robolectric.buildActivity(StartTVActivity.class).setup().get();

        assertEquals(application.getPackageName() + ".CHANGE_WALLPAPER", shadowOf(launcher).getNextStartedActivity().getAction());
        assertEquals(launcher.getString(R.string.choose_word) + " " + launcher.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void withoutAnyPickerOnlyTheToastIsLeft() {
        // No handle call is made, so every action is unhandled: nothing starts and only the
        // fallback toast remains.
        Activity launcher = Robolectric.buildActivity(StartTVActivity.class).setup().get();

        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        assertEquals("No wallpaper finded! Try to find it manually!", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
    }
}
