/*
 * Drives the app through a Robolectric run the way the launcher and the wallpaper host would, and
 * prints what each step produced instead of asserting it. The launcher activity is built first.
 * The wallpaper service's engine is then given a 1080x1920 surface and made visible, and the
 * renderer's lastFrameTime is polled to learn when frames arrive from the render thread. The
 * static StatsCounter counts show how many glare textures were loaded at each of those frames.
 * Last, the settings activity's preferences are listed, and the engine is hidden and destroyed so
 * its render thread can be checked.
 */
package com.lansavan.planetslivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.GameContext;
import unnamed.StatsCounter;

/**
 * Starts the app as its host would and prints what each start produced:
 * mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The launcher icon
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getNextStartedActivity pops the intent the launcher activity fired. It is null if
        // nothing was started, and the print below would then throw.
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        System.out.println("StartActivity asked for " + picker.getAction() + " with "
                + picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")
                + "; fallback toast: " + ShadowToast.getTextOfLatestToast() + "; finished: " + launcher.isFinishing());

        // The system binds the wallpaper service, creates an engine and shows it
        LansaVanWallpaperService service = Robolectric.buildService(LansaVanWallpaperService.class).create().get();
        OpenGLES2WallpaperService.WallpaperEngine engine = (OpenGLES2WallpaperService.WallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The surface is created, then sized, then shown, in the order the host calls these
        // methods.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Polls at most 100 times at 20 ms, about 2 seconds, for a nonzero lastFrameTime. The loop
        // never fails on timeout, so the print may come before any frame.
        for (int i = 0; i < 100 && engine.renderer.lastFrameTime == 0L; i++) {
            Thread.sleep(20);
        }
        System.out.println("Wallpaper engine drew its first frame on " + engine.getRenderThread().getName()
                + " with " + StatsCounter.loadedCount + " of " + StatsCounter.totalCount + " glare textures loaded");
        // Waits in the same bounded way for every glare texture to finish loading.
        for (int i = 0; i < 100 && StatsCounter.loadedCount < StatsCounter.totalCount; i++) {
            Thread.sleep(20);
        }
        // Remembers the latest frame's time so the next loop can tell when a newer frame is drawn.
        long drawn = engine.renderer.lastFrameTime;
        // Advancing the main looper by frameDelayMs runs whatever was posted there within that
        // delay, including the queued request for the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameContext.frameDelayMs));
        for (int i = 0; i < 100 && engine.renderer.lastFrameTime == drawn; i++) {
            Thread.sleep(20);
        }
        System.out.println("The redraw loop's next frame drew the glares with " + StatsCounter.loadedCount + " of "
                + StatsCounter.totalCount + " glare textures loaded");

        // The picker's settings button
        LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        StringBuilder entries = new StringBuilder();
        // Shows each preference as title and summary, printing an empty string where the summary
        // is null.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            entries.append("\n  ").append(screen.getPreference(i).getTitle()).append(": ")
                    .append(screen.getPreference(i).getSummary() == null ? "" : screen.getPreference(i).getSummary());
        }
        System.out.println("LiveWallpaperSettings lists" + entries);

        // The engine is hidden before it is destroyed, matching the host's order.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
        System.out.println("Wallpaper engine destroyed; render thread alive: " + engine.getRenderThread().isAlive());
    }
}
