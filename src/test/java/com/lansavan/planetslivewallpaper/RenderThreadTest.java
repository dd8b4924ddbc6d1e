/*
 * Drives the wallpaper engine's render thread with a renderer that only counts calls. It checks
 * that frames are drawn on the engine's own thread, only while visible and, in render mode 0, only
 * when asked. It also checks that a new surface brings a new GL context, and that onDestroy stops
 * the thread and releases the renderer once.
 */
package com.lansavan.planetslivewallpaper;

import static com.lansavan.planetslivewallpaper.WallpaperEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class RenderThreadTest {

    /** Counts what the render thread asks of it, and where. */
    static class CountingRenderer implements GLWallpaperService.Renderer {
        /**
         * Atomic counters and volatile fields are used because the render thread writes them while
         * the test thread reads them.
         */
        final AtomicInteger created = new AtomicInteger();
        final AtomicInteger drawn = new AtomicInteger();
        final AtomicInteger released = new AtomicInteger();
        volatile String size;
        volatile Thread thread;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            created.incrementAndGet();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            size = width + "x" + height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            thread = Thread.currentThread();
            drawn.incrementAndGet();
        }

        @Override
        public void release() {
            released.incrementAndGet();
        }
    }

    @Test
    public void drawsOnItsThreadOnlyWhenShownAndAskedAndRebuildsTheContextForANewSurface() throws Exception {
        GLWallpaperService service = Robolectric.buildService(LansaVanWallpaperService.class).get();
        // Engine is an inner class, so it is made through a service instance built by Robolectric.
        GLWallpaperService.Engine engine = service.new Engine();
        CountingRenderer renderer = new CountingRenderer();
        engine.setRenderer(renderer);
        engine.setRenderMode(0);
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 100, 200);
        // The sleep gives the thread time to draw if it were going to. Nothing may be drawn while
        // the wallpaper is hidden.
        Thread.sleep(100);
        assertEquals("hidden", 0, renderer.drawn.get());

        engine.onVisibilityChanged(true);
        await(() -> renderer.drawn.get() == 1);
        // The frame runs on the engine's render thread, with the size given in onSurfaceChanged.
        assertEquals(engine.getRenderThread(), renderer.thread);
        assertEquals("100x200", renderer.size);
        Thread.sleep(100);
        assertEquals("not asked", 1, renderer.drawn.get());
        // Only requestRender brings a second frame.
        engine.requestRender();
        await(() -> renderer.drawn.get() == 2);

        // Without a preserved context a new surface brings a new context
        engine.onSurfaceDestroyed(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 200, 100);
        await(() -> renderer.drawn.get() == 3);
        // A second surface-created count shows the context was built again, and the new size
        // reached the renderer.
        assertEquals(2, renderer.created.get());
        assertEquals("200x100", renderer.size);

        engine.onDestroy();
        // The thread has already ended when onDestroy returns, and release ran exactly once.
        assertFalse(engine.getRenderThread().isAlive());
        assertEquals(1, renderer.released.get());
    }
}
