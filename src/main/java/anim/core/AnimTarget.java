/*
 * Base for an object whose properties are animated: subclasses supply the target and clear(), and
 * this class reads and writes property values on that target, skipping sentinel values. Each
 * instance owns a TargetHandler for thread checks, an AnimManager that it registers itself with at
 * construction, a StyleHolder for styles and an AnimCanceller. A per-key float map supplies
 * minimum-change thresholds, seeded for rotation, alpha, color and scale properties, with fallback
 * to defaultThreshold and then getDefaultValue. setTimestamp records both the given timestamp and
 * the current elapsedRealtime, which isValid and isIdle read.
 */
package anim.core;

import android.os.SystemClock;
import android.util.ArrayMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import anim.core.listener.StyleConfig;
import anim.core.style.BaseStyle;
import anim.core.internal.TargetHandler;
import anim.core.internal.AnimCanceller;
import anim.core.internal.AnimManager;
import anim.core.internal.StyleHolder;
import anim.core.config.StyleSet;
import anim.core.property.AnimProperty;
import anim.core.property.ColorProperties;
import anim.core.property.IntProperty;
import anim.core.property.NamedProperty;
import anim.core.property.ViewProperties;
import anim.core.value.ValueUtils;
import anim.core.utils.TimeUtils;

public abstract class AnimTarget<T> {
    public static final long DEFAULT_ID = 1;

    /**
     * Counts down from Integer.MAX_VALUE, so the first instance gets Integer.MAX_VALUE - 1 and
     * later ones get ever smaller ids.
     */
    public static final AtomicInteger idGenerator = new AtomicInteger(Integer.MAX_VALUE);

    public final TargetHandler handler = new TargetHandler(this);

    public final AnimManager animManager = new AnimManager();

    public StyleHolder styleHolder = new StyleHolder(this);

    public long lastActiveTime;
    public long timestamp;

    /**
     * Float.MAX_VALUE means unset; getValueFor then falls back to getDefaultValue.
     */
    public float defaultThreshold = Float.MAX_VALUE;
    /**
     * Maps a property or key to a threshold; putting the same key again overwrites it.
     */
    public Map<Object, Float> valueMap = new ArrayMap<>();
    public final int id = idGenerator.decrementAndGet();

    public final AnimCanceller canceller = new AnimCanceller();

    public abstract void clear();
    public abstract T getTarget();

    public float getDefaultValue() {
        return 1;
    }

    public AnimTarget() {
        // Registers this target with its manager before the thresholds are seeded.
        this.animManager.setTarget(this);
        // Minimum visible change per property
        this.setPropertyThresholds(0.1f, ViewProperties.ROTATION, ViewProperties.ROTATION_X, ViewProperties.ROTATION_Y);
        this.setPropertyThresholds(1f / 256, ViewProperties.ALPHA, ViewProperties.AUTO_ALPHA, ColorProperties.FOREGROUND, ColorProperties.BACKGROUND);
        this.setPropertyThresholds(0.002f, ViewProperties.SCALE_X, ViewProperties.SCALE_Y);
    }

    public void runOnThread(Runnable task) {
        // Runs the task inline when already on the handler's thread; otherwise posts it to the
        // handler.
        if (this.handler.threadId == Thread.currentThread().getId()) {
            task.run();
            return;
        }
        this.handler.post(task);
    }

    public void post(Runnable task) {
        this.runOnThread(task);
    }

    public void applyStyle(BaseStyle config, StyleConfig dc) {
        this.styleHolder.applyStyle(config, dc);
    }

    public void setDoubleValue(AnimProperty property, double value) {
        // 3.4028234663852886E38 is Float.MAX_VALUE widened to double, treated as a no-value
        // marker, so such values never reach the manager.
        if (value != 3.4028234663852886E38)
            this.animManager.setValue(property, (float) value);
    }

    public boolean isAnimating(AnimProperty... properties) {
        return this.animManager.isAnimating(properties);
    }

    public StyleSet getStyle() {
        return this.styleHolder.getStyle();
    }

    /**
     * Ignores the property and returns the shared default from ValueUtils.
     */
    public double getDoubleValue(AnimProperty property) {
        return ValueUtils.getDefaultValue();
    }

    public void getLocation(int[] output) {
        output[0] = 0;
        output[1] = 0;
    }

    public void setFloatValue(AnimProperty property, float value) {
        T target = this.getTarget();
        // Skips writes when there is no target or the value is plus or minus Float.MAX_VALUE, the
        // same marker getFloatValue returns without a target.
        if (target != null && (Math.abs(value) != Float.MAX_VALUE))
            property.setValue(target, value);
    }

    public float getFloatValue(AnimProperty property) {
        T target = this.getTarget();
        if (target != null)
            return property.getValue(target);
        // Float.MAX_VALUE tells callers there is no target.
        return Float.MAX_VALUE;
    }

    public boolean isIntProperty(AnimProperty property) {
        return property instanceof IntProperty;
    }

    public boolean isValid(long time) {
        return TimeUtils.isValid(this.timestamp, time);
    }

    public boolean isIdle() {
        // Idle once more than 3 ms of elapsedRealtime have passed since the last setTimestamp; a
        // target never timestamped has lastActiveTime 0 and counts as idle.
        return SystemClock.elapsedRealtime() - this.lastActiveTime > 3;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        // Stamping the activity time restarts the 3 ms window isIdle checks.
        this.lastActiveTime = SystemClock.elapsedRealtime();
    }

    public boolean isEnabled() {
        return true;
    }

    public void setEnabled(boolean enable) {
    }

    public boolean isSupported() {
        return true;
    }

    public AnimTarget setDefaultThreshold(float defaultThreshold) {
        this.defaultThreshold = defaultThreshold;
        return this;
    }

    public int getIntValue(IntProperty property) {
        T target = this.getTarget();
        if (target != null) {
            return property.getIntValue(target);
        }
        // Integer.MAX_VALUE tells callers there is no target.
        return Integer.MAX_VALUE;
    }

    /**
     * Example: ALPHA returns 1/256 from the seeded map; an unseeded key with defaultThreshold
     * still at Float.MAX_VALUE returns getDefaultValue(), which is 1.
     */
    public float getValueFor(Object key) {
        Float newValue = valueMap.get(key);
        if(newValue != null) {
            return newValue;
        }
        if (defaultThreshold != Float.MAX_VALUE) {
            return defaultThreshold;
        }
        return getDefaultValue();
    }

    public void setIntValue(IntProperty property, int value) {
        T target = getTarget();
        // Skips writes with no target or a value of plus or minus Integer.MAX_VALUE, the marker
        // getIntValue returns.
        if (target != null && Math.abs(value) != Integer.MAX_VALUE) {
            property.setIntValue(target, value);
        }
    }

    public AnimTarget setValueFor(Object key, float value) {
        valueMap.put(key, value);
        return this;
    }

    /**
     * Gives every listed property the same value, overwriting earlier entries.
     */
    public AnimTarget setPropertyThresholds(float value, AnimProperty ... keys) {
        for(AnimProperty property: keys) {
            valueMap.put(property, value);
        }
        return this;
    }

    public AnimTarget setStringProperties(float value, String ... keys) {
        for(String key: keys) {
            // Each string is wrapped in a NamedProperty before it is stored as a key.
            setValueFor(new NamedProperty(key), value);
        }
        return this;
    }

    public void cancelProperty(AnimProperty property, double velocity) {
        // Hands this target, the property and the velocity to the canceller.
        canceller.cancel(this, property, velocity);
    }

    public int getId() {
        return id;
    }

    public double getTargetValue(AnimProperty property) {
        // Reads the manager's value, not the live value on the target.
        return this.animManager.getValue(property);
    }

    @Override
    public String toString() {
        return "IAnimTarget{" + this.getTarget() + "}";
    }

}
