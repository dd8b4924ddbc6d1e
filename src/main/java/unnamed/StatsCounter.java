package unnamed;

import android.view.MotionEvent;

/**
 * Counts the textures that have loaded against those the wallpaper waits for, and holds the
 * listeners that touches and tilt readings are handed to.
 */
public class StatsCounter {

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    public interface TiltListener {
        void onTilt(float x, float y, float z);
    }

    public static volatile int loadedCount;
    public static volatile int totalCount;
    public static TouchListener touchListener;
    public static TiltListener tiltListener;
}
