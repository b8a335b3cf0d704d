package app.animation;

import android.app.ActivityOptions;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Static helpers only. Each method passes its arguments to ActivityOptions in the order they are
 * declared, so the parameter order here must match the ActivityOptions signature. The two
 * ActivityOptions factories exist only in the MIUI framework, so they are looked up by reflection;
 * elsewhere the plain scale-up animation from the same rectangle is used.
 */
public class ScaleAnimationHelper {
    private static final Class<?>[] ROUNDED_VIEW_ARGS = {View.class, Bitmap.class, int.class,
            int.class, int.class, int.class, float.class, Handler.class, Runnable.class,
            Runnable.class, Runnable.class, Runnable.class};

    /**
     * Calls the MIUI factory {@code name}, or returns null when this framework has none.
     */
    private static ActivityOptions invokeMiui(String name, Class<?>[] types, Object... args) {
        try {
            Method m = ActivityOptions.class.getMethod(name, types);
            return (ActivityOptions) m.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Creates an ActivityOptions that scales the new activity up from a rounded source view.
     * Delegates to {@link ActivityOptions#makeScaleUpAnimationFromRoundedView}.
     */
    @Deprecated
    public static ActivityOptions scaleUpFromRoundedView(View source,
                                                         Bitmap screenshot, int startX, int startY, int width,
                                                         int height, float radius,
                                                         Handler handler,
                                                         Runnable startedListener,
                                                         Runnable finishedListener,
                                                         Runnable cancelledListener,
                                                         Runnable runnableInEnterAnim) {
        // Arguments pass through unchanged, with no null or range checks. Unlike scaleUpDown, this
        // variant takes no hide duration.
        ActivityOptions options = invokeMiui("makeScaleUpAnimationFromRoundedView", ROUNDED_VIEW_ARGS,
                source, screenshot, startX, startY, width, height, radius, handler, startedListener,
                finishedListener, cancelledListener, runnableInEnterAnim);
        return options != null ? options
                : ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
    }

    /**
     * Creates an ActivityOptions for a scale up/down animation.
     * Delegates to {@link ActivityOptions#makeScaleUpDown}.
     */
    public static ActivityOptions scaleUpDown(View source,
                                              Bitmap screenshot, int startX, int startY, int width,
                                              int height, float radius,
                                              Handler handler,
                                              Runnable startedListener,
                                              Runnable finishedListener,
                                              Runnable cancelledListener,
                                              Runnable runnableInEnterAnim,
                                              int hideDuration) {
        // hideDuration goes last and is not range-checked here, so any int the caller passes
        // reaches ActivityOptions as is.
        Class<?>[] types = java.util.Arrays.copyOf(ROUNDED_VIEW_ARGS, ROUNDED_VIEW_ARGS.length + 1);
        types[ROUNDED_VIEW_ARGS.length] = int.class;
        ActivityOptions options = invokeMiui("makeScaleUpDown", types, source, screenshot, startX,
                startY, width, height, radius, handler, startedListener, finishedListener,
                cancelledListener, runnableInEnterAnim, hideDuration);
        return options != null ? options
                : ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height);
    }
}
