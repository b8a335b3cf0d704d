/*
 * Builds a popup menu tied to an anchor view. The constructor resolves an optional popup theme,
 * creates the menu container and the popup from that context, and wires the popup's J and K
 * overrides to listeners that can be set later. Callers fill the menu through inflate or getMenu
 * first, then call show or showWithOffset. Both pass the menu to b and then call e with the
 * anchor. Listener fields are read only when a callback fires, so setting them after show still
 * takes effect.
 */
package app.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;

import l.c.d.e.f.f_2;
import l.k.d.i_2;

import miuix.appcompat.R;

public class PopupMenuHelper {
    private final Context context;
    private final f_2 menu;
    private i_2 popup;
    private final View anchor;
    private PopupDismissListener dismissListener;
    private PopupMenuItemClickListener menuItemClickListener;

    public PopupMenuHelper(@NonNull Context context, @NonNull View anchor) {
        // Looks up miuiPopupTheme through the miuiPopupMenuStyle attribute. A result of 0 means no
        // theme was given, so the caller's context is used unwrapped.
        TypedArray a = context.obtainStyledAttributes(null, R.styleable.miuiPopupMenu,
                R.attr.miuiPopupMenuStyle, 0);
        try {
            int themeResId = a.getResourceId(R.styleable.miuiPopupMenu_miuiPopupTheme, 0);
            if (themeResId != 0) {
                this.context = new ContextThemeWrapper(context, themeResId);
            } else {
                this.context = context;
            }
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws.
            a.recycle();
        }
        this.anchor = anchor;
        // Menu, popup and the inflater all use the possibly themed context, so they share
        // miuiPopupTheme.
        menu = new f_2(this.context);
        // J forwards to dismissListener and K to menuItemClickListener. Each does nothing while
        // its listener is null.
        popup = new i_2(this.context) {
            @Override
            public void J() {
                if (dismissListener != null) {
                    dismissListener.onDismiss(PopupMenuHelper.this);
                }
            }

            @Override
            public void K(MenuItem item) {
                if (menuItemClickListener != null) {
                    // The boolean the listener returns is not used here.
                    menuItemClickListener.onMenuItemClick(item);
                }
            }

        };

    }

    private MenuInflater createMenuInflater() {
      return new SupportMenuInflater(context);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflate(@MenuRes int menuRes) {
        MenuInflater inflater = createMenuInflater();
        inflater.inflate(menuRes, menu);
    }

    public void show() {
        // b receives the menu as it stands now, so items added after an earlier show are passed
        // again.
        popup.b(menu);
        popup.e(anchor, null);
    }

    public void showWithOffset(int horizontalOffset, int verticalOffset) {
        popup.b(menu);
        // Offsets are set between b and e, before the popup is opened at the anchor.
        popup.setHorizontalOffset(horizontalOffset);
        popup.setVerticalOffset(verticalOffset);
        popup.e(anchor, null);
    }

    public interface PopupDismissListener {
        void onDismiss(PopupMenuHelper menu);
    }

    public void setOnDismissListener(@Nullable PopupDismissListener listener) {
        this.dismissListener = listener;
    }

    public interface PopupMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public void setOnMenuItemClickListener(@Nullable PopupMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

}
