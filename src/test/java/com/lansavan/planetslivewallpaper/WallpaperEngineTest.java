/*
 * Tests the wallpaper engine under Robolectric's shadows: drawing on its render thread while glare
 * textures load, touch drags and taps, accelerometer tilt and shake, and the preview view's frame
 * loop. Each test gets a fresh engine from LansaVanWallpaperService. StatsCounter.loadedCount and
 * GameContext.frameDelayMs are statics shared by every test, so setUp and tearDown put them back.
 * The await helper polls conditions that the render or loader threads make true.
 */
package com.lansavan.planetslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import unnamed.GameContext;
import unnamed.Glare;
import unnamed.GlareRenderer;
import unnamed.GlareState;
import unnamed.LoadingScreenRenderer;
import unnamed.StatsCounter;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEngineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private OpenGLES2WallpaperService.WallpaperEngine engine;

    /**
     * Polls up to 2000 times with 5 ms sleeps, about 10 seconds, then checks the condition once
     * more, so a timeout fails with "timed out" rather than hanging.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Before
    public void setUp() {
        OpenGLES2WallpaperService service = Robolectric.buildService(LansaVanWallpaperService.class).create().get();
        engine = (OpenGLES2WallpaperService.WallpaperEngine) service.onCreateEngine();
        // The count is static and keeps its value from earlier tests, so it is zeroed here and
        // load checks start from nothing.
        StatsCounter.loadedCount = 0;
    }

    @After
    public void tearDown() {
        engine.onDestroy();
        // The preview test sets the delay to 0, so it is restored to 33 ms for later tests.
        GameContext.frameDelayMs = 33L;
    }

    private void touch(int action, float x, float y) {
        // Builds a fresh event with downTime 0, the current uptime, and meta state 0 for each
        // call.
        engine.onTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void shownEngineDrawsLoadingScreenThenGlaresOnItsThreadUntilDestroyed() throws Exception {
        // The glare textures wait behind this gate, so the first frame finds them loading
        CountDownLatch gate = new CountDownLatch(1);
        // This task sits on GlareState.loader until the gate opens, so the texture loads queued
        // behind it cannot finish before the first frame.
        GlareState.loader.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears.
                Thread.currentThread().interrupt();
            }
        });
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);

        // A nonzero loading-screen texture shows a frame has run, and at that point the first
        // glare still has no texture.
        await(() -> LoadingScreenRenderer.loadListener.textureId != 0);
        assertEquals(0, GlareRenderer.glares.get(0).getState().textureId);
        // Opening the gate lets the queued texture loads proceed.
        gate.countDown();
        await(() -> StatsCounter.loadedCount == StatsCounter.totalCount);
        // The redraw loop asks for the next frame, which draws every glare with its texture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> GlareRenderer.glares.stream().allMatch(glare -> glare.getState().textureId != 0));

        // The checks right after onDestroy require it to stop the render thread and zero every
        // glare's texture id before it returns.
        engine.onDestroy();
        assertFalse(engine.getRenderThread().isAlive());
        for (Glare glare : GlareRenderer.glares) {
            assertEquals(0, glare.getState().textureId);
        }
    }

    @Test
    public void dragMovesScrollOffsetAndTurnsGlaresAndQuickSecondTapOpensSettings() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        touch(MotionEvent.ACTION_DOWN, 300, 400);
        touch(MotionEvent.ACTION_MOVE, 60, 400);
        // The drag from x=300 to x=60 covers 240 px, and the offset is that distance over the
        // screen width. For example, a 480 px wide screen gives 0.5.
        assertEquals(240F / width, engine.scrollOffset, 1e-6F);

        // Marks every texture as loaded so this direct onDrawFrame call draws with the glares.
        StatsCounter.loadedCount = StatsCounter.totalCount;
        engine.renderer.onDrawFrame(null);
        // Rotation is the same 240 px drag taken with the opposite sign and divided by a fixed
        // 600: -240/600 = -0.4, whatever the screen width.
        assertEquals(-240F / 600F, engine.renderer.glareRenderer.getRotation(), 1e-6F);

        touch(MotionEvent.ACTION_UP, 60, 400);
        // Lifting the finger puts scrollOffset back to 0.
        assertEquals(0F, engine.scrollOffset, 0F);
        // A second press 5 px from the last touch, moments later, counts as a quick second tap and
        // starts LiveWallpaperSettings.
        touch(MotionEvent.ACTION_DOWN, 65, 405);
        assertEquals(LiveWallpaperSettings.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accelerometerTiltsGlaresAndAJumpShakesUntilHidden() {
        SensorManager sensorManager = context.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registering a shadow accelerometer gives the engine a sensor to listen to once it
        // becomes visible.
        shadowOf(sensorManager).addSensor(accelerometer);
        // shakeStrength is static, so it is zeroed to make the checks below exact.
        GameContext.shakeStrength = 0F;
        engine.onVisibilityChanged(true);

        // The first reading is the baseline, the second tilts along x
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0F, 0F, 9.8F}).build());
        // A change of 1 m/s² in x from the baseline is expected to move positionX to -0.02,
        // written as -0.1 * 0.2.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1F, 0F, 9.8F}).build());
        assertEquals(-0.1F * 0.2F, engine.renderer.glareRenderer.positionX, 1e-6F);
        // This reading changes the magnitude only from 9.8 to about 9.851, and shake stays at
        // zero.
        assertEquals(0F, GameContext.shakeStrength, 0F);

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1F, 0F, 15F}).build());
        // The magnitude jumps from about 9.851 to about 15.033, so jump is about 5.182 and the
        // expected shake is jump / 1000, about 0.00518.
        float jump = (float) (Math.sqrt(1 + 15 * 15) - Math.sqrt(1 + 9.8 * 9.8));
        assertEquals(jump / 1000F, GameContext.shakeStrength, 1e-6F);

        // Hiding the engine must unregister its sensor listener.
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(sensorManager).hasListener(engine.sensorListener));
    }

    @Test
    public void previewViewTakesTheRunningEnginesRendererAndTicksEvery60msWithoutADelay() {
        ConfigurationInfo info = new ConfigurationInfo();
        // 0x20000 is how reqGlEsVersion encodes OpenGL ES 2.0, which the view's device check
        // reads.
        info.reqGlEsVersion = 0x20000;
        shadowOf(context.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
        // A zero frame delay leaves the view's own 60 ms tick as the only spacing between frames.
        GameContext.frameDelayMs = 0L;

        // The view is never attached to a window, so getWindowVisibility is forced to VISIBLE for
        // the frame loop to start.
        LansaVanGLSurfaceView view = new LansaVanGLSurfaceView(context) {
            @Override
            public int getWindowVisibility() {
                return View.VISIBLE;
            }
        };
        // Reads GLSurfaceView's private mRenderer field to check that the view shares the running
        // engine's renderer instead of making its own.
        assertSame(engine.renderer, ReflectionHelpers.getField(view, "mRenderer"));
        view.onWindowVisibilityChanged(View.VISIBLE);
        // The next task on the main looper is due exactly 60 ms from now, which includes no added
        // frameDelayMs.
        assertEquals(SystemClock.uptimeMillis() + 60L,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

        // paused and resumed while its window stays visible: the loop runs again
        view.onPause();
        // Pausing removes the posted frame callback, and resuming posts it again while the window
        // stays visible.
        assertFalse(view.handler.hasCallbacks(view.frameRunnable));
        view.onResume();
        assertTrue(view.handler.hasCallbacks(view.frameRunnable));
    }
}
