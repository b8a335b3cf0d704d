/*
 * Builds the notice in code as a white, centred, vertical LinearLayout with title, content, detail
 * link and confirm button stacked in that order. Callers fill titleView, contentView and url
 * directly. Both click handlers forward to whichever StatusCallback was set last and do nothing
 * while none is set.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

/**
 * The SDK-init crash notice: its title, its text, a detail link (shown only with a url) and a
 * confirm button. The link hands the url to the listener's onFailure, the button calls onComplete.
 */
public class FaultNoticeView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView detailView;
    public String url;
    private StatusCallback listener;

    public FaultNoticeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // 24dp is converted to pixels for this screen's density and pads all four sides; half of
        // it pads above and below the content text.
        int pad = DensityUtils.dpToPx(context, 24);
        setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        detailView = new TextView(context);
        detailView.setText("查看详情");
        detailView.setTextColor(Color.rgb(0x1e, 0x6f, 0xd9));
        detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // url is read at click time, so the value set last is the one passed, or null if
                // it was never set.
                if (listener != null) {
                    listener.onFailure(url);
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        addView(titleView);
        addView(contentView);
        addView(detailView);
        addView(confirm);
    }

    /**
     * Can be set or replaced after construction, since both click handlers read the field only
     * when clicked.
     */
    public void setListener(StatusCallback listener) {
        this.listener = listener;
    }
}
