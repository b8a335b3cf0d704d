/*
 * View binding for the dialog_update layout, built without the data-binding runtime. inflate
 * creates the view tree, and bind looks up each of nine required child views by id, throwing a
 * NullPointerException that names the first id it cannot find. The binding keeps the root
 * FrameLayout private and exposes it through getRoot; the children are public final fields filled
 * once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welbenia.common.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to FrameLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadTitle;

  @NonNull
  public final TextView mustUpdateTip;

  @NonNull
  public final TextView tipBtn;

  @NonNull
  public final LinearLayout updateArea;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateTip;

  @NonNull
  public final TextView updateTitle;

  private DialogUpdateBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ProgressBar downloadProgress, @NonNull TextView downloadTitle,
      @NonNull TextView mustUpdateTip, @NonNull TextView tipBtn, @NonNull LinearLayout updateArea,
      @NonNull TextView updateBtn, @NonNull TextView updateTip, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.downloadProgress = downloadProgress;
    this.downloadTitle = downloadTitle;
    this.mustUpdateTip = mustUpdateTip;
    this.tipBtn = tipBtn;
    this.updateArea = updateArea;
    this.updateBtn = updateBtn;
    this.updateTip = updateTip;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned view the
    // inflated root. Attaching inside inflate would return the parent instead, and bind would then
    // search from the wrong view. parent still supplies the LayoutParams.
    View root = inflater.inflate(com.zennorio.xianjian.mi.R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing.
    // Lookups run in a fixed order and stop at the first failure: if both tip_btn and update_btn
    // are absent, tip_btn is reported.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = (TextView) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_title;
      TextView downloadTitle = (TextView) rootView.findViewById(id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.must_update_tip;
      TextView mustUpdateTip = (TextView) rootView.findViewById(id);
      if (mustUpdateTip == null) {
        break missingId;
      }

      id = R.id.tip_btn;
      TextView tipBtn = (TextView) rootView.findViewById(id);
      if (tipBtn == null) {
        break missingId;
      }

      id = R.id.update_area;
      LinearLayout updateArea = (LinearLayout) rootView.findViewById(id);
      if (updateArea == null) {
        break missingId;
      }

      id = R.id.update_btn;
      TextView updateBtn = (TextView) rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.update_tip;
      TextView updateTip = (TextView) rootView.findViewById(id);
      if (updateTip == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = (TextView) rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      return new DialogUpdateBinding((FrameLayout) rootView, cancelBtn, downloadProgress,
          downloadTitle, mustUpdateTip, tipBtn, updateArea, updateBtn, updateTip, updateTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
