package l.k.d;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Stand-in for the vendor UI library's menu popup (miuix popupwidget, not served): shows the menu at
 * the anchor through AndroidX's MenuPopupHelper; J() hears the dismissal, K(item) the item clicked.
 */
public class i_2 {
    private final Context context;
    private MenuBuilder menu;
    private MenuPopupHelper popup;
    private int horizontalOffset;
    private int verticalOffset;

    public i_2(Context context) {
        this.context = context;
    }

    public void J() {
    }

    public void K(MenuItem item) {
    }

    public void b(MenuBuilder menu) {
        this.menu = menu;
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                K(item);
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });
    }

    public void setHorizontalOffset(int offset) {
        horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        verticalOffset = offset;
    }

    /** Shows the menu given to b at the anchor; the caller passes no parent. */
    public void e(View anchor, ViewGroup parent) {
        popup = new MenuPopupHelper(context, menu, anchor);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                J();
            }
        });
        popup.show(horizontalOffset, verticalOffset);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
