/*
 * Looks up three text views in an empty-state layout and keeps them with the root frame, so
 * callers reach each child without repeated lookups. The inflate methods create the layout and
 * pass it to bind. bind either returns a complete holder or throws, naming the first absent view.
 * The constructor is private, so bind is the only way to build one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennorio.xianjian.mi.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvErrorRetry;

  private EmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmptyHint,
      @NonNull TextView tvEmptySearch, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.tvEmptyHint = tvEmptyHint;
    this.tvEmptySearch = tvEmptySearch;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed. For example, if tv_empty_search is absent, the exception below names that
    // resource.
    int id;
    missingId: {
      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = rootView.findViewById(id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = rootView.findViewById(id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = rootView.findViewById(id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new EmptyViewBinding((FrameLayout) rootView, tvEmptyHint, tvEmptySearch, tvErrorRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Because the
    // view is added separately, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.brvah_adapter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
