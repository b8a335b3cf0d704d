package anim.core.internal;

import android.os.Handler;
import android.os.Looper;

import anim.core.AnimTarget;

/**
 * The handler an animated target runs its work on: the looper of the thread that created the
 * target, or the main looper when that thread has none.
 */
public class TargetHandler extends Handler {
    public final long threadId;

    public TargetHandler(AnimTarget<?> target) {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        threadId = getLooper().getThread().getId();
    }
}
