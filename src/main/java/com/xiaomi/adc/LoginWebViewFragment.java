/*
 * Hosts the sign-in page in a JavaScript-enabled WebView built in code and checks every navigation
 * against the redirect_uri taken from the page URL. The done flag lets the callback fire at most
 * once, whether through a redirect or a back-key cancel. Later redirects are still kept out of the
 * WebView.
 */
package com.xiaomi.adc;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The account's OAuth page (argument "_url") in a WebView. When the page redirects to the
 * redirect_uri named in that URL, the state must equal "_state". The container's callback takes
 * the outcome in its own terms: onFailure(code) gets the OAuth code, onSuccess(message) a failed
 * sign-in, and onStart() a cancel (back on the first page).
 */
public class LoginWebViewFragment extends Fragment {
    public UpdateCallback callback;
    private WebView webView;
    private String redirectUri;
    private String state;
    private boolean done;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments().getString("_url");
        state = getArguments().getString("_state");
        // If the URL has no redirect_uri, redirectUri is null and no navigation is intercepted.
        redirectUri = Uri.parse(url).getQueryParameter("redirect_uri");
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleRedirect(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleRedirect(request.getUrl().toString());
            }
        });
        webView.setFocusableInTouchMode(true);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release acts, so one press is not handled twice on down and up.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (!done && callback != null) {
                    done = true;
                    callback.onStart();
                }
                return true;
            }
        });
        webView.loadUrl(url);
        return webView;
    }

    private boolean handleRedirect(String url) {
        if (TextUtils.isEmpty(redirectUri) || !url.startsWith(redirectUri)) {
            return false;
        }
        // Still returns true, so a redirect after the outcome never loads in the WebView.
        if (done || callback == null) {
            return true;
        }
        done = true;
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        // State is checked before the code, so a mismatched state fails even when a code is
        // present; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(state, uri.getQueryParameter("state"))) {
            callback.onSuccess("oauth state mismatch");
        } else if (TextUtils.isEmpty(code)) {
            callback.onSuccess("oauth failed: " + uri.getQueryParameter("error"));
        } else {
            callback.onFailure(code);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the fragment's view is released.
        webView.destroy();
        super.onDestroyView();
    }
}
