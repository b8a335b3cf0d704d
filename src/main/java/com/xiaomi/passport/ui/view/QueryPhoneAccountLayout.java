/*
 * Inflates a query-phone-account layout with a skip view that starts hidden and becomes visible
 * ten seconds after the layout is attached to a window, and forwards skip clicks to an optional
 * listener. One Runnable, built in initView, is shared by the attach and detach callbacks, which
 * remove it before reposting and again on detach, so at most one reveal is pending at a time.
 * Clicks that arrive while no listener is set are ignored.
 */
package com.xiaomi.passport.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.passport.ui.R;

public class QueryPhoneAccountLayout extends FrameLayout {

    /**
     * 10 * 1000 = 10,000 ms, the time from attach until the skip view is shown.
     */
    private static final long SKIP_DELAY_MS = 10 * 1000;

    /**
     * Created once in initView and never replaced, because removeCallbacks only cancels a post of
     * this same Runnable instance.
     */
    private Runnable skipButtonRunnable;
    private ActionClickListener actionClickListener;

    public QueryPhoneAccountLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QueryPhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QueryPhoneAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.passport_layout_query_phone_account, this);
        View skipView = findViewById(R.id.query_skip);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so a listener set after construction
                // still receives clicks.
                if (actionClickListener == null) {
                    return;
                }

                actionClickListener.onActionClick(v);
            }
        });
        // The skip button is only shown after a delay
        skipView.setVisibility(INVISIBLE);
        // Captures the local skipView, so showing the button needs no second findViewById.
        skipButtonRunnable = new Runnable() {
            @Override
            public void run() {
                skipView.setVisibility(VISIBLE);
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delay is restarted each time the view is attached to a window.
        removeCallbacks(skipButtonRunnable);
        postDelayed(skipButtonRunnable, SKIP_DELAY_MS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This stops the runnable from firing on a detached view. It is posted again when the view
        // is reattached.
        removeCallbacks(skipButtonRunnable);
    }

    /**
     * Passing null clears the listener, and skip clicks then do nothing.
     */
    public void setOnActionClickListener(@Nullable ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public interface ActionClickListener {
        void onActionClick(View view);
    }


}
