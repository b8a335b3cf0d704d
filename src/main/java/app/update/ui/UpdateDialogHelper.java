/*
 * Routes an update result toward the dialog. Only version codes above the current client's are
 * accepted. If a file for that version is already downloaded while no dialog is up, it is
 * installed directly. Otherwise an UpdateDialogEvent is posted whose key tells a visible dialog to
 * rebind or asks for a first show. UpdateDialogFragment maintains the static flag.
 */
package app.update.ui;

import android.content.Context;
import android.widget.Toast;

import com.valletro.upgrade.aphrodite.R;
import com.valletro.upgrade.aphrodite.log.Logger;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import app.update.DownloadModule;
import app.update.event.UpdateDialogEvent;
import app.update.util.ClientInfo;
import app.upgrade.UpdateUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateDialogHelper {
	private static boolean dialogShowing = false;

	public static boolean isShowing() {
		return dialogShowing;
	}

	public static void setShowing(boolean isShowing) {
		dialogShowing = isShowing;
	}

	public static void showUpdateDialog(KnightsSelfUpdateResult updateResult) {
		//弹窗未显示且该版本已下载过时，直接安装
		if (!dialogShowing && updateResult != null && DownloadModule.getInstance().isReady() && DownloadModule.getInstance().getContext() != null && UpdateUtils.isDownloadedFileValid(Long.valueOf(updateResult.getFileSize()), "" + updateResult.getVersionCode())) {
			Context context = DownloadModule.getInstance().getContext();
			Toast toast = Toast.makeText(context, context.getResources().getString(R.string.app_name) + updateResult.getVersionName() + "下载完成", Toast.LENGTH_LONG);
			toast.show();
			UpdateUtils.installDownloadedApk(DownloadModule.getInstance().getContext());
			return;
		}

		// A dialog already on screen rebinds through "show_update_dialog"; otherwise the
		// first-show key is posted.
		if (isShowing()) {
			EventBus.getDefault().post(new UpdateDialogEvent("show_update_dialog", updateResult));
		} else {
			EventBus.getDefault().post(new UpdateDialogEvent("first_show_update_dialog", updateResult));
		}
	}

	public static void checkAndShowUpdate(KnightsSelfUpdateResult updateResult) {
		if(updateResult == null) {
			Logger.error("user has KnightsSelfUpdateResult result = null");
			return;
		}
		String name = updateResult.getVersionName();
		// Equal or older version codes are logged and dropped; for example, an offer of the
		// current code itself.
		if(updateResult.getVersionCode() > ClientInfo.CURRENT_VERSION_CODE) {
			UpdateDialogHelper.showUpdateDialog(updateResult);
		}else {
			Logger.error("wrong version:current version is(11), upgrade version is " + name );
		}
	}
}
