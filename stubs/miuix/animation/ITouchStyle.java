package miuix.animation;

import android.view.View;

/**
 * Stand-in for the vendor UI library's press-feedback style (miuix animation, not served): the
 * calls the code makes; app.anim.TouchHoverStyle does the work.
 */
public interface ITouchStyle {
    ITouchStyle setStrength(float strength);

    void bindTouch(View view);
}
