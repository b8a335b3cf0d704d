package app.animation;

import android.app.ActivityOptions;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

/**
 * Static helpers only. Each method passes its arguments to ActivityOptions in the order they are
 * declared, so the parameter order here must match the ActivityOptions signature.
 */
public class ScaleAnimationHelper {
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
        return ActivityOptions.makeScaleUpAnimationFromRoundedView(source, screenshot,
                startX, startY, width, height, radius, handler, startedListener, finishedListener,
                cancelledListener, runnableInEnterAnim);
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
        return ActivityOptions.makeScaleUpDown(source, screenshot, startX, startY, width, height, radius,
                handler, startedListener, finishedListener, cancelledListener, runnableInEnterAnim,
                hideDuration);
    }
}
