/*
 * Extends the AppCompat ActionBar with an abstract contract for subclasses to implement: tabs
 * described by a Fragment class plus a Bundle, page-change listeners, a split bar, an action-mode
 * overlay, primary, secondary and bottom views, progress and backgrounds. It has no state and no
 * method bodies. Its only concrete members are constants and two nested callback interfaces, and
 * PageChangeListener objects are passed in through addPageChangeListener and
 * removePageChangeListener.
 */
package app.actionbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class ActionBarController extends androidx.appcompat.app.ActionBar {
    /**
     * The two flags are distinct single bits, 1 << 15 and 1 << 14, so they can be combined with
     * bitwise OR and tested one by one.
     */
    public static final int FLAG_NO_SPLIT = 32768;
    public static final int FLAG_TRANSPARENT = 16384;
    public static final boolean DEFAULT_FLAG = false;
    /**
     * MODE_STANDARD is zero, which is also the value an unset int field holds.
     */
    public static final int MODE_STANDARD = 0;
    public static final int MODE_TABS = 1;
 
    /**
     * Hooks for the start, progress, fling and end of a scroll, plus onScrollCheck, whose boolean
     * result the implementer defines.
     */
    public interface ScrollCallback {
        boolean onScrollCheck();

        void onScrollEnd();

        void onScrollFling(float f, int i);

        void onScrollProgress(int i, float f);

        void onScrollStart();
    }

    /**
     * Implemented by callers and handed to addPageChangeListener. position is a page index,
     * reported with a float offset and two animation direction flags.
     */
    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float offset, boolean animationLeft, boolean animationRight);

        void onPageSelected(int position);
    }

    /**
     * Tab resolves to the inherited ActionBar.Tab. The tab's content is given as a Fragment class
     * and an arguments Bundle rather than an instance.
     */
    public abstract int addTabAt(String str, Tab tab, int i, Class<? extends Fragment> cls, Bundle bundle, boolean z);
    public abstract int addTabAtEnd(String str, Tab tab, Class<? extends Fragment> cls, Bundle bundle, boolean z);
    public abstract void addPageChangeListener(PageChangeListener listener);
    public abstract void attachActivityWithState(FragmentActivity activity, boolean fromActivityThread);
    public abstract ActionModeOverlay getActionModeOverlay();
    public abstract int getExtraDisplayOptions();
    public abstract boolean isOverlayShowing();
    public abstract void removeTab(Tab tab, boolean z);
    public abstract void setSplitVisible(boolean visible);
    public abstract void setTabPosition(int navigationMode);
    public abstract void setTabRange(int start, int end);
    public abstract void setTabEnabled(int numberOfTabs, boolean enabled);
    public abstract void setBackEnabled(boolean enabled);
    public abstract void setBottomView(View view);
    public abstract void setNavigationOffset(int animDuration, int offset);
    public abstract void setOverlayShowing(boolean overlayShowing);
    public abstract void dispatchRefresh();
    public abstract void attachFragmentActivity(FragmentActivity fragmentActivity);
    public abstract void setSubtitleText(String str);
    public abstract void setTabVisible(int action, boolean set);
    public abstract void setActionModeOverlay(ActionModeOverlay overlay);
    public abstract void selectFragmentTab(Tab tab);
    public abstract void setCurrentTab(int i);
    public abstract void setProgressRange(int min, int max);
    public abstract void setSplitMode(boolean z, boolean withAnim);
    public abstract void setSplitWidth(int mSplitWidth);
    public abstract void setTabsEnabled(boolean z);
    public abstract void setIndeterminate(boolean z);
    public abstract void setIconResource(int i);
    public abstract void setHomeEnabled(boolean z);
    public abstract void setCustomEnabled(boolean z);
    public abstract void removePageChangeListener(PageChangeListener listener);
    public abstract void attachFragment(Fragment createFrgmentRootView);
    public abstract int getFragmentTabCount();
    public abstract Fragment getFragmentAt(int fragIndex);
    public abstract int getCurrentTab();
    public abstract boolean isSplitActive();
    public abstract boolean isBarShowing();
    /**
     * All six parameters are plain ints in a fixed order, so arguments swapped at a call site
     * still compile. Keep the declared order.
     */
    public abstract void setPaddingAndMargins(int expandTopInset, int collapsedTopInset, int topBaseline, int collapsedBottomInset, int initialStartMargin, int startMargin);
    public abstract void setPrimaryView(View mView);
    public abstract View getPrimaryView();
    public abstract void setBadge(int type, boolean show);
    public abstract void setSecondaryView(View collapsedTopInset);
    public abstract View getSecondaryView();
    /**
     * Two ints come first, then four Drawables. As with setPaddingAndMargins, same-typed
     * neighbours swap without a compile error.
     */
    public abstract void setBackgrounds(int collapsedTopInset, int collapsedBottomInset, Drawable initialBackground, Drawable background, Drawable backdropBackground, Drawable stackedBackground);
}
