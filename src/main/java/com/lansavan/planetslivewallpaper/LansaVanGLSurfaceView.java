/*
 * Hosts the OpenGL ES 2.0 surface and redraws it from a Handler loop instead of rendering
 * continuously. configure sets up EGL and takes its GameContext renderer from the running
 * wallpaper service's engine when there is one. scheduleNextFrame reposts itself through
 * frameRunnable and calls requestRender while GameContext.needsRender is set, waiting
 * GameContext.frameDelayMs between ticks. Resume or the window becoming visible starts the loop,
 * and pause or the window being hidden stops it.
 */
package com.lansavan.planetslivewallpaper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import unnamed.GameContext;

@SuppressWarnings("deprecation")
public class LansaVanGLSurfaceView extends GLSurfaceView {

    /**
     * new Handler() binds to the looper of the thread that constructs the view, so every tick runs
     * on that thread.
     */
    public final Handler handler = new Handler();
    public final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleNextFrame();
        }
    };

    public LansaVanGLSurfaceView(Context context) {
        super(context);
        configure(context);
    }

    public LansaVanGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure(context);
    }

    public final boolean supportsOpenGLES2() {
        // Builds whose fingerprint starts with "generic" report support without asking the device.
        if (Build.FINGERPRINT.startsWith("generic")) {
            return true;
        }

        ActivityManager activityManager = (ActivityManager) GlobalApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager != null ? activityManager.getDeviceConfigurationInfo() : null;
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0; a
        // missing service or configuration counts as unsupported.
        return configurationInfo != null && configurationInfo.reqGlEsVersion >= 0x20000;
    }

    /**
     * Removes any pending tick first, so repeated calls keep a single loop. A frameDelayMs of 0 or
     * less polls every 60 ms; 33 gives about 30 ticks a second.
     */
    public void scheduleNextFrame() {
        handler.removeCallbacks(frameRunnable);

        // Render mode is when-dirty, so a frame is drawn only when this flag asks for one.
        if (GameContext.needsRender) {
            requestRender();
        }

        long delay = GameContext.frameDelayMs;
        if (delay > 0L) {
            handler.postDelayed(frameRunnable, delay);
        } else {
            handler.postDelayed(frameRunnable, 60L);
        }
    }

    /**
     * In the layout editor, or without GLES 2, it returns before any renderer is set.
     */
    public final void configure(Context context) {
        if (isInEditMode()) {
            return;
        }

        if (!supportsOpenGLES2()) {
            return;
        }

        // Both of these must come before setRenderer. The chooser asks for 8-bit RGBA, a 16-bit
        // depth buffer and a 1-bit stencil buffer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 1);
        // When a wallpaper service exists, its engine's renderer is shared; if there is no engine
        // yet, onCreateEngine builds one to get the renderer.
        if (OpenGLES2WallpaperService.getInstance() != null) {
            if (OpenGLES2WallpaperService.getInstance().getEngine() != null) {
                GameContext renderer = OpenGLES2WallpaperService.getInstance().getEngine().renderer;
                if (renderer != null) {
                    setRenderer(renderer);
                }
            } else {
                OpenGLES2WallpaperService.WallpaperEngine engine = (OpenGLES2WallpaperService.WallpaperEngine) OpenGLES2WallpaperService.getInstance().onCreateEngine();
                GameContext renderer = engine.renderer;
                if (renderer != null) {
                    setRenderer(renderer);
                }
            }
        } else {
            // With no service, the GameContext singleton is reused, or created from the
            // application context.
            setRenderer(GameContext.getInstance() != null ? GameContext.getInstance() : GameContext.createInstance(context.getApplicationContext()));
        }

        // setRenderMode is only allowed after setRenderer.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public void cancelScheduledRender() {
        handler.removeCallbacks(frameRunnable);
    }

    public void onPause() {
        super.onPause();

        cancelScheduledRender();
    }

    public void onResume() {
        super.onResume();

        // Restarts the loop that onPause cancelled, if the window is still visible.
        if (getWindowVisibility() == View.VISIBLE) {
            scheduleNextFrame();
        }
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            if (!isInEditMode())
                scheduleNextFrame();
        } else {
            handler.removeCallbacks(frameRunnable);
        }
    }

    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }
}
