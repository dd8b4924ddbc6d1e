/*
 * Drives the wallpaper's GL drawing and keeps the settings it draws with in static fields shared
 * across the app. The constructor registers itself as the static instance, loads the stored
 * settings and hooks touch and tilt listeners; the render thread then calls onSurfaceCreated when
 * a context is new (compile shaders, find locations, mark textures for upload), onSurfaceChanged
 * on each size (viewport, projection, texture loads) and onDrawFrame per frame, which shows the
 * loading screen until all textures are counted loaded, then the background and the turning
 * glares. release frees the textures before the context goes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lansavan.earthlivewallpaperlite.R;
import com.lansavan.planetslivewallpaper.GLWallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The wallpaper's renderer and the runtime state shared by the engine, the preview view and the
 * settings screen. The last one built is the instance.
 */
public class GameContext implements GLWallpaperService.Renderer {

    /**
     * Called by refresh on the screen that shows the settings.
     */
    public interface SettingsListener {
        void onUpdate();

        Activity getActivity();
    }

    // Keys of res/xml/settings.xml
    public static final String keySpeed = "prefSpeed";
    public static final String keyDensity = "prefDensity";
    public static final String keyTintRed = "prefTintRed";
    public static final String keyTintGreen = "prefTintGreen";
    public static final String keyTintBlue = "prefTintBlue";
    public static final String keyBackgroundAlpha = "prefBackgroundAlpha";
    public static final String keySensitivity = "prefSensitivity";
    public static final String keySize = "prefSize";
    public static final String keyMin = "prefMin";
    public static final String keyMax = "prefMax";
    public static final String keyFirstSeek = "prefFirstSeek";
    public static final String keyImagePath = "prefBackgroundPath";
    public static final String keyBackgroundImage = "prefBackgroundImage";
    public static final String keyAbout = "prefAbout";
    public static final String keyVote = "prefVote";
    public static final String keyShare = "prefShare";
    public static final String keyAllApps = "prefMore";
    public static final String keyPrivacy = "prefPrivacy";
    public static final String keyFullVersion = "prefFullVersion";
    public static final String keyNoop = "prefNoop";

    /**
     * Set by each constructor call, so it holds the most recently built one.
     */
    public static GameContext instance;
    public static PrefStore preferences;
    public static FirebaseAnalytics analytics;
    public static final String loadingTexturePath = "textures/loading.png";
    /**
     * One registry for every instance; onSurfaceCreated compiles its programs for each new
     * context.
     */
    public static final ShaderProgram.Registry shaders = new ShaderProgram.Registry();

    /**
     * This is the lite build: only a test may set it.
     */
    public static boolean isFullVersion = false;
    public static int settingsState;
    public static long uptimeModulus = Long.MAX_VALUE;

    public static volatile boolean renderRequested;
    /**
     * Cleared at the start of each frame and set again when the tilt changes.
     */
    public static volatile boolean needsRender = true;
    public static volatile boolean surfaceReady;
    public static boolean touchEnabled = true;
    public static boolean doubleTapSettings = true;
    public static boolean touchDown;
    public static float touchX;
    public static float touchY;
    public static float touchStartX;
    public static float touchStartY;
    public static float touchScale = 1.0F;
    public static float viewSize = 100.0F;
    public static float viewScale = 1.0F;
    public static float shakeStrength;
    public static float screenWidth;
    public static float screenHeight;

    public static float speedValue = 30.0F;
    /**
     * Matches the default speed: 1000 / 30, truncated.
     */
    public static long frameDelayMs = 33L;
    public static long frameTime = 1L;
    public static float densityValue = 1.0F;
    public static float firstSeekValue = 0.5F;
    public static boolean tintRed = true;
    public static boolean tintGreen = true;
    public static boolean tintBlue = true;

    public final Context context;
    public final RatingNavigator navigator;
    public final TouchVelocityTracker tracker = new TouchVelocityTracker();
    public final GlareRenderer glareRenderer;
    public final LoadingScreenRenderer loadingScreen;
    public final BackgroundManager background = new BackgroundManager();
    public final ProjectionCamera camera = new ProjectionCamera();
    public final DrawParams params = new DrawParams();
    public long lastFrameTime;

    public GameContext(Context context) {
        instance = this;
        this.context = context;
        TextureManager.context = context;
        preferences = new PrefStore(context);
        analytics = FirebaseAnalytics.getInstance(context);
        navigator = new RatingNavigator(new Logger("RatingNavigator"), preferences);
        // Settings are read before the renderers are built, into static fields rather than this
        // object.
        loadSettings();

        glareRenderer = new GlareRenderer();
        loadingScreen = new LoadingScreenRenderer();
        // The listener fields are static, so the last instance built receives touch and tilt
        // events.
        StatsCounter.touchListener = tracker::onTouchEvent;
        // A tilt moves the glares to the reported x and y and marks a frame as needed; z is not
        // used.
        StatsCounter.tiltListener = (x, y, z) -> {
            glareRenderer.positionX = x;
            glareRenderer.positionY = y;
            needsRender = true;
        };
    }

    public static GameContext getInstance() {
        return instance;
    }

    public static GameContext createInstance(Context context) {
        return new GameContext(context);
    }

    public RatingNavigator getNavigator() {
        return navigator;
    }

    /**
     * Reads every stored setting into the static state, so the settings survive a restart.
     */
    public void loadSettings() {
        speedValue = preferences.getFloat(keySpeed, speedValue);
        // Example: speed 30 gives (long) (1000 / 30) = 33 ms, a negative speed gives 0, and a
        // speed of 0 divides to infinity, which the cast turns into Long.MAX_VALUE.
        frameDelayMs = speedValue < 0.0F ? 0L : (long) (1000.0F / speedValue);
        densityValue = preferences.getFloat(keyDensity, densityValue);
        firstSeekValue = preferences.getFloat(keyFirstSeek, firstSeekValue);
        tintRed = preferences.getBoolean(keyTintRed, tintRed);
        tintGreen = preferences.getBoolean(keyTintGreen, tintGreen);
        tintBlue = preferences.getBoolean(keyTintBlue, tintBlue);
        TouchVelocityTracker.sensitivity = preferences.getFloat(keySensitivity, TouchVelocityTracker.sensitivity);
        BackgroundManager.backgroundAlpha = preferences.getFloat(keyBackgroundAlpha, BackgroundManager.backgroundAlpha);
        BackgroundManager.setImagePath(preferences.getString(keyImagePath, null));
        // Range and size are handed to PlanetSettings first, then applyChanges is called once for
        // both.
        PlanetSettings.setRange(preferences.getFloat(keyMin, PlanetSettings.minValue), preferences.getFloat(keyMax, PlanetSettings.maxValue));
        PlanetSettings.setSize(preferences.getFloat(keySize, PlanetSettings.defaultSize));
        PlanetSettings.applyChanges();
    }

    /**
     * Tells the settings screen, when one is shown, to rebuild, and offers it the rating prompt.
     */
    public static void refresh() {
        // Before any instance is built there is no navigator to ask, so this does nothing.
        if (instance == null) {
            return;
        }
        SettingsListener listener = instance.navigator.getListener();
        if (listener != null) {
            listener.onUpdate();
            // The rating prompt is offered only while a settings screen is listening.
            instance.navigator.maybeShowRatingDialog(listener.getActivity());
        }
    }

    /**
     * Opens the store page of the full version.
     */
    public void openFullVersion(Activity activity) {
        navigator.openUrl(activity.getString(R.string.full_id), activity);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Shaders are compiled before the locations are looked up, since those come from the
        // compiled programs.
        shaders.compileAll(context);
        glareRenderer.initLocations();
        loadingScreen.initLocations();
        background.initLocations();
        // A new surface has a new GL context: every texture is uploaded again
        GlareRenderer.refreshAll();
        LoadingScreenRenderer.resetListener();
        background.invalidate();
        GLES20.glEnable(GLES20.GL_BLEND);
        // Additive blending: each fragment adds its colour times its alpha to what is already
        // there, so overlapping glares brighten.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        screenWidth = width;
        screenHeight = height;
        ProjectionCamera.setScreenSize(width, height);
        // The projection is rebuilt for the new size before the loading and glare textures are
        // asked for.
        params.projectionView = camera.updateWideProjection();
        // The eye stands 2 in front of the drawables' plane, inside the projection's near to far
        params.projectionView.matrix.translate(0.0F, 0.0F, -2.0F);
        // Asked only while not yet loaded, at the new screen size.
        if (!LoadingScreenRenderer.loadListener.loaded) {
            LoadingScreenRenderer.loadListener.load(context, loadingTexturePath, width, height, false);
        }
        GlareRenderer.loadTextures();
        renderRequested = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        // The first frame, with no previous time, counts as 1 ms; later ones use the real gap.
        // Example: frames at 1000 and 1033 ms give 33.
        frameTime = lastFrameTime == 0L ? 1L : now - lastFrameTime;
        lastFrameTime = now;
        // Cleared before drawing, so a tilt arriving during the frame asks for another.
        needsRender = false;

        // A channel whose tint is off is never written, by the clear or by drawing.
        GLES20.glColorMask(tintRed, tintGreen, tintBlue, true);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Until loadedCount reaches totalCount only the loading screen is drawn, and the frame
        // ends there.
        if (StatsCounter.loadedCount < StatsCounter.totalCount) {
            loadingScreen.bindVertices();
            loadingScreen.draw(params);
            return;
        }

        background.draw(params);
        // The rotation grows by the tracker's delta on every drawn frame, so the turn accumulates.
        glareRenderer.setRotation(glareRenderer.getRotation() + tracker.computeFrameDelta());
        glareRenderer.bindVertices();
        glareRenderer.draw(params);
    }

    /**
     * The engine is going: its textures are deleted with its GL context.
     */
    @Override
    public void release() {
        // Runs on the render thread before its context is destroyed, so the GL deletes still apply
        // to live textures.
        GlareRenderer.disposeAll();
        LoadingScreenRenderer.loadListener.release(false, true);
    }
}
