/*
 * Adds nothing to OpenGLES2WallpaperService; it inherits all of its behavior.
 */
package com.lansavan.planetslivewallpaper;

public class LansaVanWallpaperService extends OpenGLES2WallpaperService {
}
