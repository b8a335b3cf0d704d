package view.gesture;

import android.view.animation.AnimationUtils;

/**
 * Animates a value toward a target with a damped spring, one Euler step per updateAnimation call.
 * start sets the initial values, velocity and spring; the caller then invokes updateAnimation each
 * frame, reads getCurrentValue or getCurrentValueInt, and stops once it returns false. animType 2
 * drives currentValueInt toward endValue, and any other type drives currentValue toward
 * targetValue. setPendingValue makes the next update jump straight to a value instead of stepping,
 * and stop halts the animation at once.
 */
public class FlingAnimator {
    private static final float DEFAULT_SCALE = 1f;
    /**
     * Upper bound in seconds for one step, so a long gap between frames cannot make the spring
     * leap.
     */
    private static final float MAX_FRAME_TIME = 0.016f;

    private double currentValue;
    private double lastValue;
    private double lastEndValue;
    private double lastEndValue2;
    private double currentValueInt;
    private double targetValue;
    private double startValue;
    private double endValue;
    private double velocityStep;
    private double velocity;
    private long startTime;
    private int pendingValue;
    private boolean isStopped = true;
    private boolean finished;
    private SpringMath spring;
    private int animType;
    private long currentTime;

    public boolean updateAnimation() {
        // Returns false before the first start and after stop or completion.
        if (spring == null || isStopped) {
            return false;
        }
        // A nonzero pending value replaces the current value for one frame and then clears; zero
        // means none, so a jump to 0 cannot be requested.
        if (pendingValue != 0) {
            if (animType != 2) {
                currentValue = lastValue = pendingValue;
            } else {
                currentValueInt = lastEndValue = pendingValue;
            }
            pendingValue = 0;
            return true;
        }

        // After the step that reached the end, one more call returns true with the final value and
        // marks the animator stopped.
        if (finished) {
            isStopped = true;
            return true;
        }
        currentTime = AnimationUtils.currentAnimationTimeMillis();
        float dt = (currentTime - startTime) / 1000f;
        // Example: 40 ms since the last frame gives 0.04 s, clamped to 0.016; two calls in the
        // same millisecond give 0, replaced by 0.016 so the step still moves.
        dt = Math.min(dt, MAX_FRAME_TIME);
        if(dt == 0) {
            dt = MAX_FRAME_TIME;
        }
        // Each step is timed from the previous frame, not from start.
        startTime = currentTime;
        if (animType == 2) {
            velocityStep = spring.computeStep(
                    velocityStep, dt, endValue, lastEndValue);
            currentValueInt = lastEndValue + velocityStep * dt;
           // The direction reference is the value passed to start, and the value snaps to endValue
           // once it passes it or comes within 1.
           if (isOvershoot(currentValueInt, lastEndValue2, endValue)) {
                finished = true;
                currentValueInt = endValue;
            } else {
                lastEndValue = currentValueInt;
            }
        } else{
            velocityStep = spring.computeStep(
                    velocityStep, dt, targetValue, lastValue);
            currentValue = lastValue + velocityStep * dt;
           if (isOvershoot(currentValue, startValue, targetValue)) {
                finished = true;
                currentValue = targetValue;
            } else {
                lastValue = currentValue;
            }
        }
        return true;
    }

    public final boolean isStopped() {
        return isStopped;
    }

    public void setPendingValue(int value) {
        pendingValue = value;
    }

    public final int getCurrentValue() {
        return (int) currentValue;
    }

    public final int getCurrentValueInt() {
        return (int) currentValueInt;
    }

    /**
     * The end counts as reached when the value has passed it in the direction from start or is
     * within 1 of it; when start equals end, a sign mismatch between the start velocity and the
     * value also counts.
     */
    public boolean isOvershoot(double now, double start, double end) {
        if(start < end && now > end) {
            return true;
        }
        if(start > end && now < end) {
            return true;
        }
        if(start == end && Math.signum(velocity) != Math.signum(now)) {
            return true;
        }
        if(Math.abs(now - end) < DEFAULT_SCALE) {
            return true;
        }
        return false;
    }

    public final void stop() {
        isStopped = true;
        // Clearing the pending jump keeps it from being applied after a later start, which does
        // not clear it.
        pendingValue = 0;
    }

    public void start(float startFloat, float endFloat, float value, float endValue, float velocity, int animType, boolean allowBounce) {
        isStopped = false;
        finished = false;
        startValue = lastValue = startFloat;
        targetValue = endFloat;
        lastEndValue = value;
        lastEndValue2 = value;
        // The cast truncates the starting value toward zero.
        currentValueInt = (int) value;
        this.endValue = endValue;
        this.velocity = velocity;
        velocityStep = velocity;
        // A fling faster than 5000 in magnitude without bounce gets response 0.55, a softer
        // spring; every other case gets 0.4, both with damping ratio 1.
        if (!(Math.abs(velocity) <= 5000) && !allowBounce) {
            spring = new SpringMath(1f, 0.55f);
        } else {
            spring = new SpringMath(1f, 0.4f);
        }
        this.animType = animType;
        startTime = AnimationUtils.currentAnimationTimeMillis();
    }

}
