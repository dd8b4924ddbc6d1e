/*
 * Runs each wallpaper engine's OpenGL ES drawing on a RenderThread of its own: the engine's
 * surface and visibility callbacks only store state under the thread's lock and notify it, while
 * the thread's loop creates the EGL context and window surface when it needs them, calls the
 * renderer and swaps buffers. setRenderer must come before the other engine calls, since it
 * creates the thread they forward to. A destroyed surface blocks the engine until the thread has
 * let go of its EGL surface, and onDestroy blocks until the thread has terminated EGL.
 */
package com.lansavan.planetslivewallpaper;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A WallpaperService whose engines draw with OpenGL ES, each on a render thread of its own, as a
 * GLSurfaceView does for a view.
 */
public abstract class GLWallpaperService extends WallpaperService {

    /**
     * The same renderer a GLSurfaceView takes, told too when its engine goes.
     */
    public interface Renderer extends GLSurfaceView.Renderer {
        /**
         * Called on the GL thread when the thread ends, before its GL context is destroyed.
         */
        void release();
    }

    public class Engine extends WallpaperService.Engine {
        public RenderThread renderThread;
        /**
         * Read when the thread creates a context, so a change takes effect with the next new
         * context.
         */
        public int clientVersion = 2;
        public boolean preserveContext;

        public void setEGLContextClientVersion(int version) {
            clientVersion = version;
        }

        /**
         * With true the GL context outlives the surface, so textures stay while the wallpaper
         * has no surface.
         */
        public void setPreserveContext(boolean preserve) {
            preserveContext = preserve;
        }

        public void setRenderer(Renderer renderer) {
            // The thread starts at once but waits in its loop until there is a surface and the
            // engine is visible.
            renderThread = new RenderThread(renderer);
            renderThread.start();
        }

        /**
         * 0 draws when asked through requestRender, 1 draws continuously, as in GLSurfaceView.
         */
        public void setRenderMode(int mode) {
            renderThread.setRenderMode(mode);
        }

        public void requestRender() {
            renderThread.requestRender();
        }

        public RenderThread getRenderThread() {
            return renderThread;
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            renderThread.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            renderThread.surfaceChanged(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The thread is told first, and this call waits until the EGL surface is gone before
            // the superclass hears of it.
            renderThread.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            renderThread.setVisible(visible);
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // shutdown joins the thread, so EGL has been terminated when onDestroy returns.
            renderThread.shutdown();
        }

        /**
         * Owns the EGL display, context and window surface, and calls the renderer on itself.
         * Every field below the renderer is guarded by this thread object's lock.
         */
        public class RenderThread extends Thread {
            public final Renderer renderer;
            public SurfaceHolder holder;
            public int width;
            public int height;
            public int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
            public boolean visible;
            /**
             * Starts true so the first frame is drawn even when drawing only on request.
             */
            public boolean requested = true;
            /**
             * Set on each size change and each new window surface; the loop turns it into one
             * onSurfaceChanged call.
             */
            public boolean resized;
            public boolean exit;
            public EGLDisplay display;
            public EGLConfig config;
            public EGLContext context = EGL14.EGL_NO_CONTEXT;
            public EGLSurface surface = EGL14.EGL_NO_SURFACE;

            public RenderThread(Renderer renderer) {
                super("GLWallpaperThread");
                this.renderer = renderer;
            }

            public synchronized void setRenderMode(int mode) {
                renderMode = mode;
                notifyAll();
            }

            public synchronized void requestRender() {
                requested = true;
                notifyAll();
            }

            public synchronized void surfaceCreated(SurfaceHolder surfaceHolder) {
                holder = surfaceHolder;
                notifyAll();
            }

            public synchronized void surfaceChanged(int surfaceWidth, int surfaceHeight) {
                width = surfaceWidth;
                height = surfaceHeight;
                resized = true;
                // A new size always gets a frame, even when drawing only on request.
                requested = true;
                notifyAll();
            }

            /**
             * Returns once the thread has let go of the surface, which is invalid afterwards.
             */
            public synchronized void surfaceDestroyed() {
                holder = null;
                notifyAll();
                // Waits for the loop to see holder null and release the surface; isAlive keeps a
                // finished thread from blocking this call forever, and an interrupt returns early.
                while (surface != EGL14.EGL_NO_SURFACE && isAlive()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }

            public synchronized void setVisible(boolean shown) {
                visible = shown;
                notifyAll();
            }

            public void shutdown() {
                synchronized (this) {
                    exit = true;
                    notifyAll();
                }
                try {
                    // Waits for the finally block in run to terminate EGL; an interrupt is passed
                    // back to the calling thread.
                    join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void run() {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                EGL14.eglInitialize(display, version, 0, version, 1);
                EGLConfig[] configs = new EGLConfig[1];
                // Asks for one configuration with 8 bits per colour channel, alpha included, a
                // 16-bit depth buffer and OpenGL ES 2 support.
                EGL14.eglChooseConfig(display, new int[] {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 16,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, new int[1], 0);
                config = configs[0];
                try {
                    while (true) {
                        boolean created = false;
                        boolean changed;
                        int frameWidth;
                        int frameHeight;
                        synchronized (this) {
                            // Sleeps unless exiting, or there is a surface, the wallpaper is
                            // visible and a frame is due. Example: visible in mode 0 with
                            // requested false, it waits until requestRender.
                            while (!exit && (holder == null || !visible || !(requested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY))) {
                                // A destroyed surface is released here, on the thread that made it
                                // current, which wakes surfaceDestroyed.
                                if (holder == null && surface != EGL14.EGL_NO_SURFACE) {
                                    releaseSurface();
                                }
                                wait();
                            }
                            if (exit) {
                                return;
                            }
                            if (surface == EGL14.EGL_NO_SURFACE) {
                                // With a preserved context only the window surface is made anew,
                                // so created stays false and onSurfaceCreated is not called again.
                                if (context == EGL14.EGL_NO_CONTEXT) {
                                    context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                                            new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE}, 0);
                                    created = true;
                                }
                                surface = EGL14.eglCreateWindowSurface(display, config, holder, new int[] {EGL14.EGL_NONE}, 0);
                                EGL14.eglMakeCurrent(display, surface, surface, context);
                                // Every new window surface gets an onSurfaceChanged with the
                                // stored size.
                                resized = true;
                            }
                            // Shared state is copied while locked, so the renderer runs outside
                            // the lock and engine callbacks never wait on drawing.
                            changed = resized;
                            resized = false;
                            requested = false;
                            frameWidth = width;
                            frameHeight = height;
                        }
                        if (created) {
                            renderer.onSurfaceCreated(null, null);
                        }
                        if (changed) {
                            renderer.onSurfaceChanged(null, frameWidth, frameHeight);
                        }
                        renderer.onDrawFrame(null);
                        // surface is written only on this thread, so reading it here without the
                        // lock is consistent.
                        EGL14.eglSwapBuffers(display, surface);
                    }
                } catch (InterruptedException e) {
                    // Ends the thread as shutdown does
                } finally {
                    synchronized (this) {
                        if (context != EGL14.EGL_NO_CONTEXT) {
                            // release is only called when a context exists, and before
                            // releaseSurface destroys it.
                            renderer.release();
                        }
                        // Nothing is preserved past the thread
                        preserveContext = false;
                        releaseSurface();
                        EGL14.eglTerminate(display);
                    }
                }
            }

            /**
             * Drops the window surface, and the context too unless it is to be preserved.
             */
            public void releaseSurface() {
                // Unbinding first lets the surface and context be destroyed at once rather than
                // stay alive while current.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (surface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(display, surface);
                    surface = EGL14.EGL_NO_SURFACE;
                }
                // With preserveContext the context survives without a surface and the loop reuses
                // it for the next one.
                if (!preserveContext && context != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(display, context);
                    context = EGL14.EGL_NO_CONTEXT;
                }
                // Both calls in run hold the lock, as notifyAll requires; this wakes
                // surfaceDestroyed.
                notifyAll();
            }
        }
    }
}
