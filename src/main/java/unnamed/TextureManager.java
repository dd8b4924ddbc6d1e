package unnamed;

import android.content.Context;

/**
 * The context that textures and system services are reached through; GameContext sets it.
 */
public class TextureManager {
    public static Context context;
}
