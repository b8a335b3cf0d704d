package app.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import miuix.appcompat.R;

public class PopupMenuHelper {
    private final Context context;
    private final MenuBuilder menu;
    private MenuPopupHelper popup;
    private final View anchor;
    private int horizontalOffset;
    private int verticalOffset;
    private PopupDismissListener dismissListener;
    private PopupMenuItemClickListener menuItemClickListener;

    public PopupMenuHelper(@NonNull Context context, @NonNull View anchor) {
        // The popup theme comes from the miuiPopupMenuStyle attribute. A theme id of 0 means none
        // is set, so the given context is used unwrapped.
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
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            a.recycle();
        }
        this.anchor = anchor;
        // Both the menu and the popup use the themed context, so inflated items pick up the popup
        // theme.
        menu = new MenuBuilder(this.context);
        popup = new MenuPopupHelper(this.context, menu, anchor);
        // The listener fields are read when the callbacks run, so setting or clearing them after
        // construction takes effect.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss(PopupMenuHelper.this);
                }
            }
        });
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                return menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });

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
        // The popup reads the menu when it shows, so inflate may be called after creating the
        // helper.
        popup.show(horizontalOffset, verticalOffset);
    }

    public void showWithOffset(int horizontalOffset, int verticalOffset) {
        // Offsets are stored before showing. They are not cleared afterwards, so a later show
        // keeps them.
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        popup.show(horizontalOffset, verticalOffset);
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
