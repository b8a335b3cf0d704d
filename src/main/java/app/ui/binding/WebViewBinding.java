/*
 * Abstract data binding that exposes the single WebView of a web-view layout. The static factories
 * bind an existing view or inflate the layout. The non-deprecated forms pass DataBindingUtil's
 * default component to deprecated forms, which call ViewDataBinding.bind or inflateInternal and
 * cast the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * Stores the WebView passed by the concrete subclass after the superclass records the component,
   * root and local field count.
   */
  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public static WebViewBinding fromView(@NonNull View view) {
    return fromViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewBinding fromViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The bind call is keyed by the activity_webview layout resource; the cast narrows the generic
    // result.
    return (WebViewBinding)(ViewDataBinding.<WebViewBinding>bind(bindingComponent, view, com.zennorio.xianjian.mi.R.layout.activity_webview));
  }

  @NonNull
  public static WebViewBinding fromInflater(@NonNull LayoutInflater inflater) {
    // Routes through fromInflaterDefault, so the result has no parent and is not attached to any
    // container.
    return fromInflaterDefault(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding fromInflaterWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return fromInflaterWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (WebViewBinding)(ViewDataBinding.<WebViewBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.activity_webview, root, attachToRoot, bindingComponent));
  }

  @Deprecated
  @NonNull
  public static WebViewBinding fromInflaterDefault(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attachment, the caller adds the returned root to a container
    // itself.
    return (WebViewBinding)(ViewDataBinding.<WebViewBinding>inflateInternal(inflater, com.zennorio.xianjian.mi.R.layout.activity_webview, null, false, bindingComponent));
  }
}
