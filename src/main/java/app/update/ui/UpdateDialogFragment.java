/*
 * Bottom-anchored dialog that offers an app self-update, downloads it and starts installation. The
 * update result arrives by EventBus as an UpdateDialogEvent while the view exists, and bindResult
 * fills the views that bindViews found in onViewCreated. The update button installs a file already
 * downloaded, starts a background download on Wi-Fi, or otherwise shows a network tip with the
 * file size that the tip button confirms. DownloadProgressEvent then drives the bar and percentage
 * text. Forced updates hide or disable the ways out, and UpdateDialogHelper's shown flag is set in
 * onViewCreated and cleared in onDismiss.
 */
package app.update.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valletro.upgrade.aphrodite.R;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import app.update.DownloadModule;
import download.notify.DownloadNotifier;
import app.update.event.DownloadProgressEvent;
import app.update.event.UpdateDialogEvent;
import app.update.event.UpdateExitEvent;
import app.update.util.AppContextHolder;
import app.upgrade.FileUtils;
import app.upgrade.UpdateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

	private TextView titleText;
	private TextView downloadTitleText;
	private LinearLayout updateArea;
	private ProgressBar progressBar;
	private TextView updateButton;
	private TextView cancelButton;
	private TextView updateTipText;
	private View mustUpdateTip;
	private String fileSizeText;
	/**
	 * True when a valid file for the bound version code is already stored; this makes the update
	 * button install instead of download.
	 */
	private boolean downloaded;
	private TextView tipButton;
	private KnightsSelfUpdateResult updateResult;

	/**
	 * For a forced update, declining posts UpdateExitEvent before dismissing; otherwise the dialog
	 * simply closes.
	 */
	private void onCancelClicked() {
		if (updateResult != null && updateResult.isForceUpdate()) {
			EventBus.getDefault().post(new UpdateExitEvent());
		}
		this.dismiss();
	}

	private void onUpdateClicked() {
		if (downloaded) {
			startInstall();
		} else {
			if (FileUtils.isWifi(AppContextHolder.getContext())) {
				startDownload();
			} else {
				showNetworkTip();
			}
		}
	}

	/**
	 * Restores the views showNetworkTip hid, then starts the download the user confirmed.
	 */
	private void onTipClicked() {
		tipButton.setVisibility(View.GONE);
		updateTipText.setVisibility(View.GONE);
		downloadTitleText.setVisibility(View.VISIBLE);
		updateArea.setVisibility(View.VISIBLE);
		startDownload();
	}

	/**
	 * Both buttons are reset even for a null result, which leaves the earlier texts in place.
	 * Requires bindViews to have run first.
	 */
	public void bindResult(KnightsSelfUpdateResult result) {
		this.updateResult = result;
		updateButton.setEnabled(true);
		cancelButton.setVisibility(View.VISIBLE);
		if (result == null) {
			return;
		}
		setVersionTitle(updateResult.getVersionName());
		updateMustUpdateState(result.isForceUpdate());
		setDownloadTitle(updateResult.getMessage());
		setDescription(result.getDescription());
		showUpdateInfo(result.getFileSize(), result.getVersionName(), result.getVersionCode());
	}

	/**
	 * 显示下载进度
	 */
	public void showDownloading() {
		progressBar.setVisibility(View.VISIBLE);
		updateButton.setText(getString(R.string.is_updating));
		updateButton.setBackgroundResource(R.color.color_transparent);
		// A forced update cannot be cancelled or restarted while downloading; an optional one
		// offers to continue in the background.
		if (updateResult.isForceUpdate()) {
			updateButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText("切换到后台下载");
		}
		// Draws the notifier's last known progress at once instead of waiting for the next
		// DownloadProgressEvent.
		updateProgress(DownloadNotifier.getInstance().progress);
	}

	/**
	 * "已下载完成.文件准备安装"
	 */
	public void showInstallReady(String mVersionNumber) {
		progressBar.setVisibility(View.GONE);
		updateButton.setText(R.string.gamecenter_upgrade_install);
		updateButton.setTextColor(getResources().getColor(R.color.color_white));
		String content = getString(R.string.app_name) + mVersionNumber + "下载完成";
		Toast toast = Toast.makeText(getContext(), content, Toast.LENGTH_LONG);
		toast.show();
	}

	public void updateProgress(float curProgress) {
		// The cast truncates: with a max of 100, 0.428 becomes 42 and the button reads "已完成42%".
		int mCurProgress = (int) (progressBar.getMax() * curProgress);
		progressBar.setProgress(mCurProgress);
		updateButton.setText("已完成" + mCurProgress + "%");
		updateButton.setTextColor(getResources().getColor(R.color.color_0055FF));
	}

	public void updateMustUpdateState(boolean isForceUpdate) {
		if (isForceUpdate) {
			mustUpdateTip.setVisibility(View.VISIBLE);
			cancelButton.setText(getString(R.string.exit));
		} else {
			mustUpdateTip.setVisibility(View.GONE);
			cancelButton.setText(getString(R.string.cancel_update));
		}
	}

	public int getLayoutId() {
		return R.layout.dialog_knights_update;
	}

	/**
	 * Returns early while the notifier reports a download running, so repeated taps start only one
	 * download.
	 */
	public void startDownload() {
		if (DownloadNotifier.getInstance().downloading) {
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		UpdateUtils.startUpdateInBackground(getContext(), updateResult, true);
		updateButton.setText(getString(R.string.is_updating));
		updateButton.setBackgroundResource(R.color.color_transparent);
		if (updateResult.isForceUpdate()) {
			updateButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText("切换到后台下载");
		}
	}

	public void showUpdateInfo(String mSize, String mVersionNumber, int mVersionCode) {
		updateButton.setBackgroundResource(R.drawable.bg_update_btn_corners_100);
		// Size and download state are evaluated only when mSize is an integer; otherwise
		// fileSizeText stays unset.
		if (FileUtils.isInteger(mSize)) {
			fileSizeText = FileUtils.formatFileSize(Long.parseLong(mSize), "%.2f", getContext());
			//判断这个版本是否下过了
			downloaded = UpdateUtils.isDownloadedFileValid(Long.valueOf(mSize), "" + mVersionCode);
			if (downloaded) {
				// When the download module is ready, installation starts at once, which also
				// dismisses a non-forced dialog; the install-ready toast shows either way.
				if (DownloadModule.getInstance().isReady()) {
					startInstall();
				}
				showInstallReady(mVersionNumber);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				updateButton.setText(R.string.immediate_update);
			}
		}

		// A download already under way overrides the labels set above with the downloading state.
		if (DownloadNotifier.getInstance().downloading) {
			showDownloading();
		}

	}

	public void setVersionTitle(String versionNumber) {
		titleText.setText(getString(R.string.find_new_version, versionNumber));
	}

	/**
	 * Removing old children makes a rebind replace the description. A text that trims to empty
	 * adds no view but leaves the area visible, while a null or empty text hides it.
	 */
	public void setDescription(String desc) {
		if (!TextUtils.isEmpty(desc)) {
			if (updateArea.getChildCount() > 0) {
				updateArea.removeAllViews();
			}
			desc = desc.replace("\r\n", "\n").trim();
			TextView desTextView;
			if (!TextUtils.isEmpty(desc)) {
				desTextView = createDescView(desc);
			} else {
				desTextView = createDescView("");
			}
			if (desTextView != null) {
				updateArea.addView(desTextView);
			}
		} else {
			updateArea.setVisibility(View.GONE);
		}
	}

	public void setDownloadTitle(String message) {
		if (!TextUtils.isEmpty(message)) {
			downloadTitleText.setText(message);
			downloadTitleText.setVisibility(View.VISIBLE);
		} else {
			downloadTitleText.setVisibility(View.GONE);
		}
	}

	public TextView createDescView(String desText) {
		if (TextUtils.isEmpty(desText)) {
			return null;
		}
		TextView tvDescription = new TextView(getContext());
		int textSize = getResources().getDimensionPixelSize(R.dimen.text_font_size_48);
		tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvDescription.setTextColor(getResources().getColor(R.color.color_black));
		tvDescription.setEllipsize(TextUtils.TruncateAt.END);
		tvDescription.setText(desText);
		return tvDescription;
	}

	/**
	 * Returns 80% of the display width; for example, 1080 px gives 864.
	 */
	public int getDialogWidth() {
		WindowManager windowManager = getDialog().getWindow().getWindowManager();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		return (int) (displayMetrics.widthPixels * 0.8);
	}

	public void bindViews(View v) {
		titleText = v.findViewById(R.id.update_title);
		updateArea = v.findViewById(R.id.update_area);
		downloadTitleText = v.findViewById(R.id.download_title);
		progressBar = v.findViewById(R.id.download_progress);
		updateButton = v.findViewById(R.id.update_btn);
		cancelButton = v.findViewById(R.id.cancel);
		tipButton = v.findViewById(R.id.tip_btn);
		updateTipText = v.findViewById(R.id.update_tip);
		mustUpdateTip = v.findViewById(R.id.must_update_tip);

		if (updateButton != null) {
			updateButton.setOnClickListener(this);
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(this);
		}
		if (tipButton != null) {
			tipButton.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks before a result is bound are ignored, since the handlers depend on updateResult.
		if (updateResult == null ) {
			return;
		}
		int id = v.getId();
		if (id == R.id.update_btn) {
			onUpdateClicked();
		} else if (id == R.id.cancel) {
			onCancelClicked();
		} else if (id == R.id.tip_btn) {
			onTipClicked();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Registration here, paired with unregistration in onDestroyView, limits events to the
		// view's lifetime; the check avoids EventBus rejecting a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return inflater.inflate(getLayoutId(), container, false);
	}

	@Override
	public void onDestroyView() {
		if ( EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		super.onDestroyView();
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		// Clearing the flag makes UpdateDialogHelper post the first-show key next time.
		UpdateDialogHelper.setShowing(false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateDialogEvent event) {
		if (event != null && event.updateKey.equals("show_update_dialog")) {
			// An event without a result rebinds the one already held.
			bindResult(event.updateResult == null ? updateResult : event.updateResult);
		}
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UpdateDialogHelper.setShowing(true);
		applyWindowLayout();
		bindViews(view);
	}

	public void applyWindowLayout() {
		if (getDialog() == null) {
			return;
		}
		getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		getDialog().getWindow().setLayout(getDialogWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public void showNetworkTip() {
		// No tip is shown mid-download, because startDownload would return without effect; the tip
		// replaces the title and description.
		if (DownloadNotifier.getInstance().downloading) {
			return;
		}
		updateTipText.setText(getString(R.string.update_network_tip, fileSizeText));
		updateTipText.setVisibility(View.VISIBLE);
		tipButton.setVisibility(View.VISIBLE);
		downloadTitleText.setVisibility(View.GONE);
		updateArea.setVisibility(View.GONE);
	}

	public void startInstall() {
		UpdateUtils.installDownloadedApk(getContext());
		// A forced update keeps the dialog open after the installer launches; an optional one
		// dismisses it.
		if (!updateResult.isForceUpdate()) {
			dismiss();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DownloadProgressEvent event) {
		if (event != null) {
			// Skips zero progress and events that arrive before the views bind.
			if (event.getProgress() > 0 && progressBar != null) {
				updateProgress(event.getProgress());
			}
		}

	}
}
