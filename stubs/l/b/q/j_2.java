package l.b.q;

import android.util.Property;
import android.view.View;

/**
 * Stand-in for the vendor UI library's view properties (miuix animation, not served): the ones
 * app.popup.anim.PhoneDialogAnim animates, as Android's View properties.
 */
public final class j_2 {
    public static final Property<View, Float> e = View.SCALE_X;
    public static final Property<View, Float> f = View.SCALE_Y;
    public static final Property<View, Float> o = View.ALPHA;

    private j_2() {
    }
}
