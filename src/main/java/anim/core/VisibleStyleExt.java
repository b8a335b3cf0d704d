package anim.core;

import android.widget.TextView;

import anim.core.listener.AnimListener;

/**
 * Extends actions with visibility and text-style setters. Each setter returns VisibleStyleExt so
 * calls can be chained.
 */
public interface VisibleStyleExt extends AnimActionsExt {

    VisibleStyleExt setVisibility(int visibility);

    VisibleStyleExt setTextStyle(TextView view, int newAppearance, int color);

    VisibleStyleExt setRangeWithEvents(int min, int max, AnimListener ... listeners);

    VisibleStyleExt setVisibilityWithEvents(int visibility, AnimListener ... listeners);
}
