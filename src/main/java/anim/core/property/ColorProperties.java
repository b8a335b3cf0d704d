/*
 * Int properties for a view's background and foreground colour. Because they are IntProperty,
 * ViewStateStyle animates them channel by channel.
 */
package anim.core.property;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view's background and foreground as plain colours (0 when they are not a plain colour).
 */
public final class ColorProperties {
    private ColorProperties() {
    }

    /**
     * Anything but a ColorDrawable, or no drawable at all, reads as 0, which is transparent black.
     * An animation without a start value then begins from transparent.
     */
    private static int colorOf(Drawable d) {
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    public static final IntProperty<View> BACKGROUND = new IntProperty<View>("background") {
        @Override
        public int getIntValue(View v) {
            return colorOf(v.getBackground());
        }

        @Override
        public void setIntValue(View v, int color) {
            v.setBackgroundColor(color);
        }
    };

    public static final IntProperty<View> FOREGROUND = new IntProperty<View>("foreground") {
        @Override
        public int getIntValue(View v) {
            return colorOf(v.getForeground());
        }

        @Override
        public void setIntValue(View v, int color) {
            // After any write the foreground is a ColorDrawable, so colorOf reads the written
            // colour back.
            v.setForeground(new ColorDrawable(color));
        }
    };
}
