/*
 * A screen that shows a SdkInitResponse.CrashNotice passed in the "crashNotice" intent extra.
 * onCreate builds a FaultNoticeView, fills in its title, content and detail link from the notice,
 * and makes it the content view. The view's listener either calls AppUtils.finishAllActivities or
 * opens a browser with the string it reports. Because the back key is swallowed, those two actions
 * are the way off this screen.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 初始化失败可查看异常信息
 */
public class ViewFaultNoticeActivity extends Activity {

    private FaultNoticeView noticeView;

    public SdkInitResponse.CrashNotice notice;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 443, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The view and its listener are built only when PatchProxy does not take this step over.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 444, new Class[0], View.class).isSupported) {
            noticeView = new FaultNoticeView(this);
            noticeView.setListener(new StatusCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onComplete() {
                	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    AppUtils.finishAllActivities();
                }

                @Override
                public final void onFailure(String errorMsg) {
                	if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 449, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The string passed to onFailure goes to AppUtils.openBrowser unchanged, along
                    // with the application context rather than the activity.
                    AppUtils.openBrowser(getApplicationContext(), errorMsg);
                }
            });
        }
        // A missing extra gives null, and the view is then set as content without any notice text
        // being filled in here.
        notice = (SdkInitResponse.CrashNotice) getIntent().getSerializableExtra("crashNotice");
        if (notice != null) {
            FaultNoticeView view = noticeView;
            // fill the notice view; the detail entry is only shown when a url is present
            if (!PatchProxy.proxy(new Object[]{notice}, view, FaultNoticeView.changeQuickRedirect, false, 81, new Class[]{SdkInitResponse.CrashNotice.class}, Void.TYPE).isSupported
                    && notice != null) {
                view.titleView.setText(notice.crashTitle);
                view.contentView.setText(notice.crashContent);
                // The assignment inside the test stores the url on the view, so view.url is set
                // even when it is empty or null.
                if (TextUtils.isEmpty(view.url = notice.crashContentUrl)) {
                    view.detailView.setVisibility(View.GONE);
                } else {
                    view.detailView.setVisibility(View.VISIBLE);
                }
            }
        }
        setContentView(noticeView);
    }

    @Override
    public void onResume() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 447, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returning true consumes the back key so the activity stays open, while other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
