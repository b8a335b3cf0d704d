/*
 * Shows a list of strings as a single-choice dropdown popup attached to an anchor view and reports
 * picks through MenuListener. Callers set items, the anchor and optionally the selected index,
 * then call show, which builds a ListPopup only when items and anchor are set and no popup is
 * open. A row click stores the index, notifies the listener and dismisses the popup; the popup
 * callback then clears the popup reference so a later show can build a new one. The anchor is
 * reported to accessibility services as a Spinner.
 */
package ui.dropdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import app.anim.TouchHoverStyle;
import miuix.animation.IHoverStyle;
import miuix.popupwidget.R;

public class DropdownSpinner implements ListPopup.Listener {
    private View anchorView;
    private Context context;
    private MenuListener listener;
    /**
     * Stays 0 until set, so the first row is checked on the first show; each row click overwrites
     * it.
     */
    private int selectedIndex;
    private List<String> items;
    private ListPopup popup;

    public DropdownSpinner(Context context) {
        this.context = context;
    }

    /**
     * Clearing the reference is what lets show build a new popup; it runs from the callback
     * registered in show, not from dismissPopup.
     */
    private void releasePopup() {
        popup = null;
    }

    /**
     * Both events and node info report Spinner as the class name, so accessibility services
     * describe the anchor as a spinner.
     */
    private void setSpinnerAccessibility(View anchorView) {
        anchorView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(Spinner.class.getName());
            }

            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName(Spinner.class.getName());
            }
        });
    }

    public void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    public List<String> getItems() { return this.items; }

    public int getSelectedIndex() { return this.selectedIndex; }

    /**
     * Only forwards to the menu listener; releasing the popup is handled by the Callback set in
     * show.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onHoverMove(View view, float f) {
    }

    @Override
    public void onPopupShown() {
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
        setSpinnerAccessibility(view);
    }

    public void setItems(List<String> list) { this.items = list; }

    /**
     * Arrays.asList wraps the array without copying, so later writes to the array show in the
     * items, and the list is fixed-size.
     */
    public void setItemsArray(String[] strArr) {
        this.items = Arrays.asList(strArr);
    }

    public void setOnMenuListener(MenuListener menuListener) {
        this.listener = menuListener;
    }

    public void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public void show() {

        // Returns silently when items or anchor are missing or a popup is still open, so repeated
        // calls never stack popups.
        if (this.items == null || this.anchorView == null || this.popup != null) {
            return;
        }

        popup = new ListPopup(context, null, 0);
        popup.setCallback(new ListPopup.Callback() {
            public void onDismiss() {
                releasePopup();
            }

            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        this.popup.setListener(this);

        ListView listView = new ListPopup.ListPopupView(popup).getListView();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                context,
                R.layout.miuix_appcompat_select_dropdown_popup_singlechoice,
                items
        ) {
            // Rows keep the view's start and end padding but get top and bottom padding by
            // position: with three items, row 0 gets large top and small bottom, row 1 small on
            // both, row 2 small top and large bottom; a single item gets small on both sides.
            public View getView(int i, View view, ViewGroup viewGroup) {
                View v = super.getView(i, view, viewGroup);

                v.getLayoutParams();
                int startPadding = v.getPaddingStart();
                v.getPaddingTop();
                int endPadding = v.getPaddingEnd();
                v.getPaddingBottom();
                int topPadding;
                int bottomPadding;

                // First and last items get a larger outer padding
                if (getCount() == 1) {
                    topPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                    bottomPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                } else if (i == 0) {
                    topPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_large);
                    bottomPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                } else if (i == getCount() - 1) {
                    topPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                    bottomPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_large);
                } else {
                    topPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                    bottomPadding = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.miuix_appcompat_drop_down_menu_padding_small);
                }

                // Relative padding keeps start and end on the correct sides in right-to-left
                // layouts.
                v.setPaddingRelative(
                        startPadding,
                        topPadding,
                        endPadding,
                        bottomPadding
                );

                // Touch and hover feedback is bound on every getView call, including recycled
                // views.
                TouchHoverStyle.of(v).touch().setStrength(1F).bindTouch(v);
                TouchHoverStyle.of(v).hover().setEffect(IHoverStyle.HoverEffect.NORMAL).bindHover(v);
                return v;
            }
        };

        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The index is stored before the listener runs, so getSelectedIndex already
                // returns the new value inside onItemSelected.
                selectedIndex = i;
                if (listener != null) {
                    listener.onItemSelected(DropdownSpinner.this, i);
                }
                // dismissPopup only asks the popup to close; the reference is cleared by the
                // callback registered above.
                dismissPopup();
            }
        });
        // Single-choice mode makes setItemChecked highlight exactly one row.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Highlights the stored index so the current choice is marked when the list opens.
        listView.setItemChecked(selectedIndex, true);
        this.popup.setAnchor(this.anchorView);
        this.popup.show();
    }

    /**
     * onCancel comes from the popup callback, onDismiss from the popup listener, and
     * onItemSelected from a row click with this spinner passed back.
     */
    public interface MenuListener {
        void onCancel();

        void onItemSelected(DropdownSpinner dropSpinner, int position);

        void onDismiss();
    }
}
