package miuix.animation;

import android.view.View;

/**
 * Stand-in for the vendor UI library's hover-feedback style (miuix animation, not served): the
 * calls the code makes; app.anim.TouchHoverStyle does the work.
 */
public interface IHoverStyle {
    enum HoverEffect {
        NORMAL
    }

    IHoverStyle setEffect(HoverEffect effect);

    void bindHover(View view);
}
