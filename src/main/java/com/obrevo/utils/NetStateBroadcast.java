/*
 * Handles connectivity broadcasts by reading the Wi-Fi and mobile network states. When only Wi-Fi
 * is connected it flushes the WLCGStartService buffer, and when any network is connected it asks
 * that service to schedule a node retry.
 */
package com.obrevo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.obrevo.mobile.view.MyLog;
import com.obrevo.service.WLCGStartService;

import app.support.DeviceInfo;

public class NetStateBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			NetworkInfo mMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// Skipped when either NetworkInfo is null or both networks are connected; those cases
			// go straight to the connectivity check below.
			if (mWifi != null && mMobile != null && (!mWifi.isConnected() || !mMobile.isConnected())) {
				if (mWifi.isConnected() && !mMobile.isConnected()) {
					Log.e("CU_Android_CONNECTS-->>", "WIFI\u5df2\u8fde\u63a5,\u79fb\u52a8\u6570\u636e\u5df2\u65ad\u5f00");

					WLCGStartService.getInstance().flushBuffer();

				} else if (mWifi.isConnected() || !mMobile.isConnected()) {
					// Neither network is connected
					return;
				}
			}
		} catch (Exception e) {
			// A failure here is only printed, and the connectivity check below still runs.
			e.printStackTrace();
		}

		// Reached after a Wi-Fi-only flush, when only mobile data is connected, or when the block
		// above was skipped.
		if (DeviceInfo.isNetworkConnected(context)) {
			MyLog.e("CU_Android_CONNECTS-----\u300b\u300b\u300b", "\u73b0\u5728\u5df2\u7ecf\u8fde\u63a5\u6210\u529f");
			WLCGStartService.getInstance().scheduleNodeRetry();
		} else {
			MyLog.e("CU_Android_CONNECTS-----\u300b\u300b\u300b", "\u73b0\u5728\u7f51\u7edc\u8fde\u63a5\u65ad\u5f00");
		}
	}
}
