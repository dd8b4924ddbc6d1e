/*
 * Turns touch events into a horizontal delta for each frame, following the finger while touching
 * and continuing with a decaying fling after release. onTouchEvent records positions and the touch
 * state. computeFrameDelta, called once per frame, fills a 16-slot ring of times and points while
 * touching, and after release derives a fling speed from that ring each frame. The touch flag,
 * fling speed and saved points are static, so all instances share them.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

public class TouchVelocityTracker {
    public static float sensitivity = 1.0F;
    public static float frameStep = 1.0F;
    public static float elapsedTime;
    public static Vec2 averagePoint;
    public static Vec2 currentPoint;
    public static Vec2 savedPoint;
    public static Vec2 savedAverage;
    public static boolean touching = false;
    public static float flingVelocity;
    public int historyIndex;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public float deltaX = 0.0F;
    public float delta = 0.0F;
    /**
     * Ring buffers indexed by historyIndex & 15; the size must stay 16 for that mask to cover
     * every slot.
     */
    public float[] sampleTimes = new float[16];
    public Vec2[] samplePoints = new Vec2[16];

    public TouchVelocityTracker() {
        for (int i = 0; i < 16; ++i) {
            this.samplePoints[i] = new Vec2();
        }

        averagePoint = new Vec2(0.0F, 0.0F);
        currentPoint = new Vec2(this.touchX, this.touchY);
        savedPoint = new Vec2(0.0F, 0.0F);
        savedAverage = new Vec2(0.0F, 0.0F);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                this.touchX = event.getX();
                this.touchY = event.getY();

                // Filling all 16 slots with the touch-down time and position means an immediate
                // release sees zero elapsed time and no fling.
                float now = SystemClock.uptimeMillis() / 1000.0F;
                for (int i = 0; i < 16; ++i) {
                    this.sampleTimes[i] = now;
                    this.samplePoints[i].set(this.touchX, this.touchY);
                }

                // The value 16 maps to slot 0 under the mask while keeping the index positive.
                this.historyIndex = 16;
                flingVelocity = 0.0F;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                this.deltaX = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE:
                // The horizontal change since the previous event; vertical movement updates touchY
                // but produces no delta.
                this.deltaX = event.getX() - this.touchX;
                this.touchX = event.getX();
                this.touchY = event.getY();
                touching = true;
        }

    }

    public float computeFrameDelta() {
        // This branch runs on every frame while not touching, not only once after release. It
        // writes the newest point and recomputes the average and the fling speed each time.
        if (!touching) {
            elapsedTime = 0.0F;
            averagePoint.set(0.0F, 0.0F);
            currentPoint.set(this.touchX, this.touchY);
            this.sampleTimes[this.historyIndex & 15] = SystemClock.uptimeMillis() / 1000.0F;
            this.samplePoints[this.historyIndex & 15].set(currentPoint.getX(), currentPoint.getY());
            // The loop below also sets historyIndex to one past the slot just written. The loop
            // covers the 15 slots after that slot, and the line after it adds the newest point, so
            // 16 points in all.
            int index = this.historyIndex + 1;

            // Sum the sample durations and positions of the ring buffer to average them
            for (this.historyIndex = index; index < this.historyIndex + 16 - 1; index++) {
                // These differences telescope to the newest time minus the oldest. Example:
                // samples from 10.2 s to 10.5 s give an elapsedTime of 0.3.
                elapsedTime += this.sampleTimes[index + 1 & 15] - this.sampleTimes[index & 15];
                averagePoint.add(this.samplePoints[index & 15], true);
            }

            averagePoint.add(this.samplePoints[index & 15], true);
            averagePoint.divide(16.0F);
            if (elapsedTime > 0.0F && elapsedTime < 200.0F) {
                // The speed is the distance from the current point to the average, divided by the
                // elapsed seconds. Example: 30 over 0.3 gives 100, which the cap below cuts to 3.
                flingVelocity = MathUtil.length(MathUtil.subtract(averagePoint, currentPoint, false)) / elapsedTime;
                if (flingVelocity < 0.001F) {
                    flingVelocity = 0.0F;
                } else {
                    // These assignments copy references, so savedPoint and savedAverage become the
                    // same objects as currentPoint and averagePoint. Later set and add calls on
                    // those objects change them as well.
                    savedPoint = currentPoint;
                    savedAverage = averagePoint;
                }

                flingVelocity = Math.min(flingVelocity, 3.0F);
            }
        } else {
            // While touching, each frame stores one sample and advances the index, so the ring
            // keeps the last 16 frames.
            this.sampleTimes[this.historyIndex & 15] = SystemClock.uptimeMillis() / 1000.0F;
            this.samplePoints[this.historyIndex & 15].set(this.touchX, this.touchY);
            ++this.historyIndex;
        }

        // Let the fling velocity decay towards zero
        if (flingVelocity != 0.0F) {
            // The decay per frame shrinks as the frame time grows, and a frame time below 1 counts
            // as 1. Example: with a sensitivity of 1 and a frame time of 16, the speed falls by
            // 0.0000625 each frame.
            frameStep = sensitivity * 0.001F / Math.max(GameContext.frameTime, 1L);
            if (flingVelocity < 0.0F) {
                flingVelocity += frameStep;
                if (flingVelocity > 0.0F) {
                    flingVelocity = 0.0F;
                }
            } else if (flingVelocity > 0.0F) {
                flingVelocity -= frameStep;
                if (flingVelocity < 0.0F) {
                    flingVelocity = 0.0F;
                }
            }
        }

        if (touching) {
            // deltaX is not cleared here, so frames with no new move event repeat the last value.
            // Example: a deltaX of 60 and a touchScale of 1 give 0.1.
            this.delta = this.deltaX / GameContext.touchScale / 600.0F;
        } else {
            // The saved x offset divided by 600 and clamped to [-1, 1] gives the direction. It is
            // multiplied by the decaying speed, then divided by touchScale and by the frame time,
            // which is at least 1. Example: an offset of -120 gives -0.2; with a speed of 2, a
            // touchScale of 1 and a frame time of 16, the result is -0.025.
            this.delta = MathUtil.clamp((savedPoint.getX() - savedAverage.getX()) / 600.0F, -1.0F, 1.0F) * flingVelocity / GameContext.touchScale / Math.max(GameContext.frameTime, 1L);
        }

        return this.delta;
    }
}
