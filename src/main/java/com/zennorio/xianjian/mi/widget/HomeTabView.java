/*
 * A bold text tab that marks its selected state by switching color and size. When selection is
 * dispatched to it, a selected tab takes the selected color resource and is scaled by maxScale,
 * and an unselected one takes the normal color and scale 1. The setters only store values, so new
 * colors or scale show up at the next selection dispatch.
 */
package com.zennorio.xianjian.mi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennorio.xianjian.mi.R;

public class HomeTabView extends AppCompatTextView {
    /**
     * Scaling is done with setScaleX and setScaleY, so layout space is unchanged and the enlarged
     * text can draw past the view bounds.
     */
    private float maxScale = 1.25f;
    /**
     * Color resource ids, not color values; they are resolved through ContextCompat each time
     * selection is dispatched.
     */
    private int selectedTextColor = R.color.color_white;
    private int normalTextColor = R.color.color_white_p70;

    public HomeTabView(Context context) {
        this(context, null);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // setPadding takes raw pixels, so this horizontal inset shrinks or grows in dp terms with
        // screen density.
        setPadding(36, 0, 36, 0);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);

        if (selected) {
            setTextColor(ContextCompat.getColor(getContext(),
                    selectedTextColor));
            setScaleX(maxScale);
            setScaleY(maxScale);
        } else {
            setTextColor(ContextCompat.getColor(getContext(),
                    normalTextColor));
            setScaleX(1);
            setScaleY(1);
        }
        // Set on both branches, so the tab is bold whether or not it is selected.
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setNormalTextColor(@ColorRes int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setSelectedTextColor(@ColorRes int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }
}
