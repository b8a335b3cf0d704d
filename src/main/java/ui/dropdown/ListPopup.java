/*
 * Wraps a PopupWindow holding a ListView and shows it as a drop-down under an anchor view. One
 * dismiss listener tells the two ways of closing apart through the dismissing flag. dismiss() sets
 * the flag before closing, while a close started by the window itself leaves it false. Callback
 * receives the cancel and dismiss pair, and Listener receives show, hover and dismiss notices;
 * either may be unset. setAnchor must run before show, or show throws on the null anchor.
 */
package ui.dropdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window below an anchor. Closing it by dismiss() reports onDismiss; a tap
 * outside or back reports onCancel first.
 */
public class ListPopup {
    private final PopupWindow window;
    private final ListView listView;
    private View anchor;
    private Callback callback;
    private Listener listener;
    /**
     * True only between dismiss() and the window's dismiss callback, which resets it so that the
     * next close counts as a cancel by default.
     */
    private boolean dismissing;

    public ListPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        // A zero style attribute falls back to the platform's default list and popup styles.
        listView = new ListView(context, attrs, defStyleAttr != 0 ? defStyleAttr : android.R.attr.listViewStyle);
        window = new PopupWindow(context, attrs, defStyleAttr != 0 ? defStyleAttr : android.R.attr.popupWindowStyle);
        window.setContentView(listView);
        // Focusable plus outside-touchable lets a tap outside or back close the window itself,
        // which then arrives as a cancel.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        listView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE && listener != null) {
                    listener.onHoverMove(v, event.getY());
                }
                // Returning false leaves the hover event to the list's own handling.
                return false;
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                boolean cancelled = !dismissing;
                dismissing = false;
                // Order on a cancel: Callback.onCancel, then Callback.onDismiss, then
                // Listener.onDismiss.
                if (callback != null) {
                    if (cancelled) {
                        callback.onCancel();
                    }
                    callback.onDismiss();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Shows the list below the anchor, as wide as the anchor once it has been laid out.
     */
    public void show() {
        // Before the anchor's first layout its width is 0, so the popup wraps its content instead
        // of getting zero width.
        window.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.showAsDropDown(anchor);
        if (listener != null) {
            listener.onPopupShown();
        }
    }

    public void dismiss() {
        // On a hidden window this does nothing and leaves the flag false, so the flag cannot carry
        // over into a later outside-tap close.
        if (window.isShowing()) {
            dismissing = true;
            window.dismiss();
        }
    }

    public interface Callback {
        void onDismiss();

        void onCancel();
    }

    public interface Listener {
        void onDismiss();

        void onHoverMove(View view, float y);

        void onPopupShown();
    }

    /**
     * The list view inside a popup.
     */
    public static class ListPopupView {
        private final ListPopup popup;

        public ListPopupView(ListPopup popup) {
            this.popup = popup;
        }

        /**
         * Reads the owner's private list view directly, which a nested class of ListPopup may do.
         */
        public ListView getListView() {
            return popup.listView;
        }
    }
}
