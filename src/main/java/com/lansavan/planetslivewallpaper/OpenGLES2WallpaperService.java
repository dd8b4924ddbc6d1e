/*
 * Runs an OpenGL ES 2 live wallpaper whose engine feeds touch, launcher scroll offsets and
 * accelerometer tilt into static fields of GameContext and into listeners held by StatsCounter.
 * The renderer is redrawn only on request, and a Handler loop started from requestRedraw keeps
 * reposting redrawTask. Visibility changes register or unregister the sensor listener and cancel
 * that loop, and surface events set GameContext flags. onCreateEngine must run before the first
 * sensor event, because the listener reads the display rotation through appContext.
 */
package com.lansavan.planetslivewallpaper;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import unnamed.TextureManager;
import unnamed.VectorFilter;
import unnamed.GameContext;
import unnamed.StatsCounter;
import unnamed.ProjectionCamera;
import unnamed.Logger;

public class OpenGLES2WallpaperService extends GLWallpaperService {

    /**
     * Created with no Looper argument, so redrawTask runs on the looper of the thread that
     * constructs the service.
     */
    public final Handler handler = new Handler();
    public WallpaperEngine engine = null;
    /**
     * Set in onCreateEngine; the sensor listener uses it to look up the display rotation.
     */
    public static Context appContext;
    /**
     * Set by the constructor, so it refers to the most recently constructed service.
     */
    public static OpenGLES2WallpaperService instance;
    public static boolean ready;
    public static Logger logger;

    public static OpenGLES2WallpaperService getInstance() {
        return instance;
    }

    public WallpaperEngine getEngine() {
        return this.engine;
    }

    public OpenGLES2WallpaperService() {
        logger = new Logger("OpenGLES2WallpaperService");
        logger.log("OpenGLES2WallpaperService()", false);
        instance = this;
    }

    public void onCreate() {
        super.onCreate();
        logger.log("OpenGLES2WallpaperService(): onCreate()", false);
    }

    public WallpaperService.Engine onCreateEngine() {
        appContext = getApplicationContext();
        logger.log("OpenGLES2WallpaperService(): onCreateEngine()", false);
        // Each call replaces the stored engine, so onDestroy reaches only the render thread of the
        // latest one.
        this.engine = new WallpaperEngine();
        return this.engine;
    }

    public void onDestroy() {
        logger.log("OpenGLES2WallpaperService(): onDestroy()", false);
        if(this.engine != null) {
            GLWallpaperService.Engine.RenderThread renderThread = this.engine.getRenderThread();
            if(renderThread != null) {
                // The render thread is shut down before super.onDestroy tears the service down.
                renderThread.shutdown();
            }
        }

        super.onDestroy();
    }

    public class WallpaperEngine extends GLWallpaperService.Engine {
        public GameContext renderer;
        public Logger logger = null;
        /**
         * Holds the launcher's xOffset once offsetsStarted is true; before that it is the fraction
         * of screen width dragged since touch down.
         */
        public float scrollOffset = 0.0F;
        /**
         * Overwritten in the constructor from GameContext sizes.
         */
        public float touchSlop = 10.0F;
        /**
         * Set once and never reset here, so launcher offsets drive scrolling for the rest of the
         * engine's life.
         */
        public boolean offsetsStarted = false;
        public long lastTouchTime = 0L;
        /**
         * -10000 marks "no previous reading", so the first sample after becoming visible cannot
         * register as a shake.
         */
        public float accelMagnitude = -10000.0F;
        public float prevAccelMagnitude = 0.0F;
        public final float[] tiltVector = new float[3];
        public VectorFilter tiltFilter = new VectorFilter();
        public SensorManager sensorManager;
        /**
         * The first reading becomes the rest position; tilt is measured against it, and nothing
         * here sets this back to true.
         */
        public boolean needsBaseline = true;
        public float baseX = 0.0F;
        public float baseY = 0.0F;
        public float baseZ = 0.0F;
        public final SensorEventListener sensorListener = new SensorEventListener() {
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            public void onSensorChanged(SensorEvent event) {
                if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    if(needsBaseline) {
                        needsBaseline = false;
                        baseX = x;
                        baseY = y;
                        baseZ = z;
                    }

                    float aspect = ProjectionCamera.getAspectRatio();
                    // Both ranges come out the same for an aspect and its inverse: aspect 0.5
                    // gives rangeX 2.2 / 0.5 = 4.4 and rangeY 0.5 * 2.2 = 1.1, and aspect 2 gives
                    // 2.2 * 2 = 4.4 and 2.2 / 2 = 1.1.
                    float rangeX = aspect < 1.0F?2.2F / aspect:2.2F * aspect;
                    float rangeY = aspect < 1.0F?aspect * 2.2F:2.2F / aspect;
                    // Drag the baseline along so the tilt never exceeds the allowed range
                    if(y - baseY > rangeY) {
                        // With baseY 0 and rangeY 1.1, a reading of y = 2 moves baseY to 0.9, so
                        // the delta stays at 1.1.
                        baseY = y - rangeY;
                    }

                    if(y - baseY < -rangeY) {
                        baseY = y + rangeY;
                    }

                    if(x - baseX > rangeX) {
                        baseX = x - rangeX;
                    }

                    if(x - baseX < -rangeX) {
                        baseX = x + rangeX;
                    }

                    // Deltas are scaled by -1/10 and stored in z, y, x order; a clamped x delta of
                    // 4.4 becomes -0.44, while z is never clamped.
                    tiltVector[0] = (z - baseZ) / -10.0F;
                    tiltVector[1] = (y - baseY) / -10.0F;
                    tiltVector[2] = (x - baseX) / -10.0F;
                    // The smoothed result is copied back, so tiltVector holds filtered values
                    // before the rotation switch reads it.
                    tiltFilter.add(tiltVector);
                    System.arraycopy(tiltFilter.getFiltered(), 0, tiltVector, 0, tiltVector.length);
                    // Each quarter turn swaps and negates axes so the tilt stays relative to the
                    // screen as displayed.
                    switch(((WindowManager)OpenGLES2WallpaperService.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        StatsCounter.tiltListener.onTilt(tiltVector[2], tiltVector[1], tiltVector[0]);
                        break;
                    case Surface.ROTATION_90:
                        StatsCounter.tiltListener.onTilt(-tiltVector[1], tiltVector[2], tiltVector[0]);
                        break;
                    case Surface.ROTATION_180:
                        StatsCounter.tiltListener.onTilt(-tiltVector[2], -tiltVector[1], tiltVector[0]);
                        break;
                    case Surface.ROTATION_270:
                        StatsCounter.tiltListener.onTilt(tiltVector[1], -tiltVector[2], tiltVector[0]);
                    }

                    prevAccelMagnitude = accelMagnitude;
                    // Magnitude of the raw acceleration, not of the baseline-relative tilt.
                    accelMagnitude = (float)Math.sqrt(x * x + y * y + z * z);
                    // A sudden jump in acceleration counts as a shake
                    if(prevAccelMagnitude != -10000.0F && accelMagnitude - prevAccelMagnitude > 3.0F) {
                        // A jump from 9.8 to 14.8 gives (14.8 - 9.8) / 1000 = 0.005.
                        GameContext.shakeStrength = (accelMagnitude - prevAccelMagnitude) / 1000.0F;
                        shakeDetected = true;
                        GameContext.renderRequested = true;
                    }
                }

            }
        };
        public boolean shakeDetected;
        /**
         * Calls requestRedraw, which reposts this same task; that is how the redraw loop
         * continues.
         */
        public final Runnable redrawTask = new Runnable() {
            public void run() {
                WallpaperEngine.this.requestRedraw();
            }
        };

        public WallpaperEngine() {
            super();
            logger = new Logger("DemoEngine");
            logger.log("DemoEngine()", false);
            setEGLContextClientVersion(2);
            setPreserveContext(true);
            renderer = new GameContext(OpenGLES2WallpaperService.this.getApplicationContext());
            setRenderer(renderer);
            // In this mode frames are drawn only when requestRedraw calls requestRender.
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            // Read from GameContext once, at construction time.
            touchSlop = GameContext.viewSize * 0.3F / GameContext.viewScale;
            sensorManager = (SensorManager) TextureManager.context.getSystemService(Context.SENSOR_SERVICE);
        }

        public void onDestroy() {
            logger.log("onDestroy()", false);
            super.onDestroy();
            // Removing the pending task stops the redraw loop from outliving the engine.
            handler.removeCallbacks(redrawTask);
        }

        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // If rendering was off, the first offset event turns it on and restarts the redraw
            // loop.
            if(!GameContext.renderRequested) {
                GameContext.renderRequested = true;
                requestRedraw();
            }

            // An offset of exactly 0 or 0.5 does not start launcher-driven scrolling; only the
            // first other value does.
            if(!offsetsStarted && xOffset != 0.0F && xOffset != 0.5F) {
                offsetsStarted = true;
            }

            if(offsetsStarted) {
                scrollOffset = xOffset;
                GameContext.renderRequested = true;
            }

            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // A resized surface forces a frame at once and restarts the loop.
            GameContext.renderRequested = true;
            requestRedraw();
        }

        public void onSurfaceCreated(SurfaceHolder holder) {
            logger.log("onSurfaceCreated()", false);
            super.onSurfaceCreated(holder);
            GameContext.renderRequested = true;
            GameContext.surfaceReady = true;
        }

        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            GameContext.surfaceReady = false;
            // The loop stops with the surface, even if the engine stays visible.
            handler.removeCallbacks(redrawTask);
        }

        /**
         * The down case falls through to the break under default.
         */
        public void onTouchEvent(MotionEvent event) {
            if(GameContext.touchEnabled) {
                // When touch is enabled, every event goes to the touch listener first, whatever
                // its action.
                StatsCounter.touchListener.onTouch(event);
            }

            switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                GameContext.touchDown = true;
                // A quick second tap near the previous one opens the settings
                if(GameContext.doubleTapSettings && SystemClock.uptimeMillis() - lastTouchTime < 200L && Math.abs(event.getX() - GameContext.touchStartX) < touchSlop && Math.abs(event.getY() - GameContext.touchStartY) < touchSlop) {
                    Intent intent = new Intent(OpenGLES2WallpaperService.this.getApplicationContext(), LiveWallpaperSettings.class);
                    // A new task is needed to start an activity from an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OpenGLES2WallpaperService.this.getApplicationContext().startActivity(intent);
                }

                // Recorded after the double-tap check, so the check compares against the previous
                // tap.
                GameContext.touchStartX = GameContext.touchX = event.getX();
                GameContext.touchStartY = GameContext.touchY = event.getY();
            default:
                break;
            case MotionEvent.ACTION_UP:
                GameContext.touchDown = false;
                GameContext.touchStartX = GameContext.touchX = event.getX();
                GameContext.touchStartY = GameContext.touchY = event.getY();
                if(!offsetsStarted) {
                    // Without launcher offsets, releasing snaps the view back to its unscrolled
                    // position.
                    scrollOffset = 0.0F;
                }

                // Taken on release, so the 200 ms window runs from this up to the next down.
                lastTouchTime = SystemClock.uptimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if(!offsetsStarted) {
                    // Dragging left is positive: moving from x = 800 to 560 on a 1080-pixel-wide
                    // screen gives 240 / 1080 ≈ 0.22.
                    scrollOffset = (GameContext.touchStartX - event.getX()) / TextureManager.context.getResources().getDisplayMetrics().widthPixels;
                }

                GameContext.touchX = event.getX();
                GameContext.touchY = event.getY();
            }

            super.onTouchEvent(event);
        }

        public void onVisibilityChanged(boolean visible) {
            logger.log("onVisibilityChanged()", false);
            // Hiding clears renderRequested, so any frame already queued in the loop skips
            // requestRender.
            GameContext.renderRequested = visible;
            if(visible) {
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                requestRedraw();
            } else {
                sensorManager.unregisterListener(sensorListener);
                // Resets the sentinel so the gap while hidden is not read as a shake.
                accelMagnitude = -10000.0F;
                handler.removeCallbacks(redrawTask);
            }

            super.onVisibilityChanged(visible);
        }

        /**
         * Removing the pending task first keeps at most one queued. The loop keeps rescheduling
         * even while renderRequested is false and renders only when it is true. Without a positive
         * frameDelayMs it reposts every 60 ms.
         */
        public void requestRedraw() {
            handler.removeCallbacks(redrawTask);
            if(GameContext.renderRequested) {
                requestRender();
            }

            if(GameContext.frameDelayMs > 0L) {
                handler.postDelayed(redrawTask, GameContext.frameDelayMs);
            } else {
                handler.postDelayed(redrawTask, 60L);
            }

        }
    }
}
