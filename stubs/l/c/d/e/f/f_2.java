package l.c.d.e.f;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for the vendor UI library's popup menu (miuix appcompat, not served): AndroidX's
 * MenuBuilder.
 */
public class f_2 extends MenuBuilder {
    public f_2(Context context) {
        super(context);
    }
}
