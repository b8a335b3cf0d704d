/*
 * Shows a list of payment options for an order passed in the launching Intent, runs the chosen
 * payment and reports the outcome to a listener found by a callback id. bind reads the Intent
 * extras and wires the list. A WXMWEB choice fetches a transaction off the UI thread and loads its
 * web URL in a WebView. An ALIPAY choice hands the transaction string to a PayTask class found by
 * reflection. Both can end in startOrderPolling, and every outcome goes through notifyPayFailed or
 * notifyPaySucceeded, which take the listener out of ListenerRegistry before calling it.
 */
package com.xiaomi.adc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.cache.log.RuntimeCache;

import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * This is the Activity containing the payment controls to give a choice of payment methods.
 */
public class MiAdcPayActivity extends Activity {

	/**
	 * Key into ListenerRegistry for the result listener; -1 is the default read when the Intent
	 * has no "callback" extra.
	 */
	private long callbackId;
	private MiAdcOrder order;
	private WebView webView;
	private MiAdcPayListView payListView;
	/**
	 * Set only once the needed app is confirmed installed and cleared on any outcome; onResume and
	 * notifyPaySucceeded branch on it.
	 */
	private String payType;
	private AlertDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getLayoutId(this, "mi_adc_activity_paylist"));
		NightModeHelper.getInstance().applyNightMode(this, findViewById(android.R.id.content));

		payListView = findViewById(ResourceLookup.getViewId(this, "mi_adc_pay_list"));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(Config.isDebug());
		}
		webView = findViewById(ResourceLookup.getViewId(this, "empty_web_view"));
		// Not cancelable, so the user cannot dismiss it while a payment runs; it is reused for
		// every message and dismissed in finish.
		loadingDialog = new AlertDialog.Builder(this).setCancelable(false).create();
		// JavaScript is required because startWeChatPay loads an inline script that redirects to
		// the payment URL.
		webView.getSettings().setJavaScriptEnabled(true);
		// Runs after the views are looked up, because bind uses payListView.
		bind();
		AdcReporter.getInstance().reportPageView("payment_checkstand");
	}

	private void bind() {

		callbackId = getIntent().getLongExtra("callback", -1);
		if (-1 == callbackId) {
			notifyPayFailed(new MiAdcError(103010, 102, "no callback found, payment failed"));
			// With no callback id, notifyPayFailed finds no listener and so never finishes; the
			// explicit finish closes the page.
			finish();
			return;
		}
		order = getIntent().getParcelableExtra("order");
		if (order == null) {
			AdcLog.error("MiAdc", "got null order, payment failed");
			notifyPayFailed(new MiAdcError(103010, 101, "got null order, payment failed"));
			return;
		}

		// The callback receives the pay type string of the tapped entry; only "WXMWEB" and
		// "ALIPAY" start a payment.
		payListView.bindOrder(order, new ValueCallback() {
			@Override
			public void onMessage(final String payType) {
				AdcLog.debug("MiAdc", "click payment ： " + payType);
				if (TextUtils.equals(payType, "WXMWEB")) {
					AdcReporter.getInstance().reportClickEvent("payment_checkstand", "payment_type_choose_btn",
							"AccountType_MI_JAR", "WXAPP");
					PackageManager pm = getPackageManager();
					boolean isInstalled = false;
					try {
						// getPackageInfo throws NameNotFoundException for an absent package, which
						// leaves isInstalled false.
						isInstalled = pm.getPackageInfo("com.tencent.mm", 0) == null ? false : true;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (isInstalled) {
						getLoadingDialog().setMessage("支付中");
						getLoadingDialog().show();
						// payType is recorded only for a real attempt, so onResume polls only
						// after a payment was started.
						MiAdcPayActivity.this.payType = payType;
						startWeChatPay();
					} else {
						MiAdcPayActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(MiAdcPayActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}else if(TextUtils.equals(payType, "ALIPAY")){
					AdcReporter.getInstance().reportClickEvent("payment_checkstand", "payment_type_choose_btn",
							"AccountType_MI_JAR", "ALIPAY");
					PackageManager pm = getPackageManager();
					boolean isInstalled = false;
					try {
						isInstalled = pm.getPackageInfo("com.eg.android.AlipayGphone", 0) == null ? false : true;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if (isInstalled) {
						getLoadingDialog().setMessage("支付中");
						getLoadingDialog().show();
						MiAdcPayActivity.this.payType = payType;
						startAlipayPay();
					} else {
						MiAdcPayActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(MiAdcPayActivity.this, "未安装支付宝", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}else {
					// Any other pay type fails the payment at once.
					notifyPayFailed(new MiAdcError(103010, 103, "no callback found, payment failed"));

				}

			}
		});

	}

	private void startWeChatPay() {
		// Set before the background work starts, so back presses are ignored and onResume resumes
		// polling while the request is in flight.
		paying = true;
		MiAdc.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				AdcReporter.getInstance().reportWithType(ReportType.PAY, 123);
				final AdcResult<PayOrderInfo> result = AdcRequestHelper.fetchTransaction(MiAdcPayActivity.this, order, "WXMWEB");
				if (!result.hasError()) {
					AdcReporter.getInstance().reportWithType(ReportType.PAY, 101007);
					// Both URLs arrive URL-encoded and are decoded before use.
					final String mwebUrl = URLDecoder.decode(result.data.mwebUrl);
					String referer = URLDecoder.decode(result.data.referer);
					if (!TextUtils.isEmpty(referer) && referer.startsWith("http://")) {
						referer = referer.replace("http://", "https://");
					}
					final String baseUrl = referer;
					MiAdcPayActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AdcReporter.getInstance().reportWithType(ReportType.PAY, 3016);
							webView.setWebViewClient(new PayWebViewClient());
							// Loads a small page whose base URL is the referer and whose script
							// navigates to mwebUrl; PayWebViewClient is set first so it sees that
							// navigation.
							webView.loadDataWithBaseURL(baseUrl, String.format("<script>\n" +
									"        window.location.href=\"%s\";\n" +
									"    </script>", mwebUrl), "text/html", "UTF-8", null);
						}
					});
				} else {
					// Runs on the executor thread; notifyPayFailed posts the listener call to the
					// UI thread.
					reportError(result.error);


				}
			}
		});
	}

	private void startAlipayPay() {
		paying = true;
		MiAdc.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				AdcReporter.getInstance().reportWithType(ReportType.PAY, 129);
				final AdcResult<PayOrderInfo> result = AdcRequestHelper.fetchTransaction(MiAdcPayActivity.this, order, "ALIPAY");
				if (!result.hasError()) {
					AdcReporter.getInstance().reportWithType(ReportType.PAY, 3028);
					String schemeUrl = result.data.schemeUrl;
					if (!TextUtils.isEmpty(schemeUrl) && schemeUrl.startsWith("alipays://")) {
						MiAdcPayActivity.this.notifyPayFailed(new MiAdcError(103011, "not supported ali scheme"));
						return;
					}
					AdcReporter.getInstance().reportWithType(ReportType.PAY, 101013);
					try {//调用支付宝
						// Loaded by name, so a missing class throws here and ends in the 103012
						// failure below.
						Class<?> PayTask = Class.forName("com.alipay.sdk.app.PayTask");
						Object alipay = PayTask.getConstructor(Activity.class).newInstance(MiAdcPayActivity.this);

						Method m = PayTask.getMethod("pay", String.class, boolean.class);
						// Runs on the executor thread; the returned string is parsed by
						// AlipayResult for its resultStatus.
						String resultStr = (String) m.invoke(alipay, schemeUrl, true);

						AdcLog.debug("MiAdc", "result from com.alipay.sdk.app.PayTask :" + resultStr);
						AlipayResult alipayResult = new AlipayResult(resultStr);
						String resultStatus = alipayResult.resultStatus;
						AdcLog.debug("MiAdc", "got " + resultStatus);
						// Per the branches, 9000 leads to server-side polling, 6001 is treated as
						// cancel and any other status fails with the status in the message.
						if (resultStatus.equals("9000")) {
							//成功，轮询订单状态
							AdcReporter.getInstance().reportWithType(ReportType.PAY, 3048);
							// The SDK result alone does not finish the payment; the receipt status
							// is confirmed from the server.
							startOrderPolling(MiAdcPayActivity.this.order.orderId);
						} else if (resultStatus.equals("6001")) {
							//取消
							MiAdcPayActivity.this.reportError(new MiAdcError(103013, "ali pay canceled!"));
						} else {
							MiAdcPayActivity.this.reportError(new MiAdcError(103014, resultStatus + alipayResult.toString()));
						}
					} catch (Exception e) {
						MiAdcPayActivity.this.reportError(new MiAdcError(103012, "ali pay failed: " + AdcLog.getStackTrace(e)));
					}

				} else {
					MiAdcPayActivity.this.reportError(result.error);
				}
			}
		});
	}

	/**
	 * True from the start of a payment request until an outcome is reported; onBackPressed and
	 * onResume read it.
	 */
	private boolean paying;

	// Polls the order status once a second for four seconds.
	private void startOrderPolling(final String orderId) {
		// Runs on the UI thread so the dialog can be updated and the timer created there; the null
		// check stops a second timer if onResume calls this while one is running.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getLoadingDialog().setMessage("正在查询支付结果");

				if (pollTimer == null) {
					Looper.myLooper();

					// A 4000 ms timer with 1000 ms ticks; each tick hands one status query to the
					// executor, so a query may still be running when onFinish fires.
					pollTimer = new CountDownTimer(4000, 1000) {
						// Holds the last status that was not a success, so the timeout error can
						// include it.
						OrderStatus lastOrderStatus;

						public void onTick(final long millisUntilFinished) {
							AdcLog.debug("MiAdc", "millisUntilFinished : " + millisUntilFinished);
							MiAdc.getExecutor().execute(new Runnable() {
								@Override
								public void run() {
									String url = Config.getPassportHost() + "/order-manager/order/v1/queryReceiptStatus";
									AdcLog.debug("MiAdc", "queryOrderStatus: " + url);
									AdcResult<OrderStatus> result = null;
									MiAdcError error;
									// The POST body is the transaction data fetched for this order
									// id; if that fetch fails, its error is used.
									AdcResult<String> transactionResult = AdcRequestHelper.getTransactionData(MiAdcPayActivity.this, orderId);
									if (!transactionResult.hasError()) {
										AdcLog.debug("MiAdc", "getTransactionData: " + transactionResult.data);
										HttpRequest request = HttpRequest.create(url, HttpRequest.HttpMethod.POST,
												transactionResult.data.getBytes(), null, true);
										HttpResponse response = new HttpClient().execute(request);
										if (response != null) {
											if (response.code == 200) {
												AdcResult<String> responseResult = AdcRequestHelper.parseResponse(response.body,
														"/order-manager/order/v1/queryReceiptStatus");
												// Starts with the parse error, replaced only if the
												// data parses to a null OrderStatus.
												error = responseResult.error;
												if (!responseResult.hasError() && responseResult.data != null) {
													OrderStatus orderStatus = OrderStatus.parse(responseResult.data);
													if (orderStatus == null) {
														error = new MiAdcError(103000, "parse query result null " + responseResult.data);
													} else {
														result = new AdcResult<>(orderStatus);
													}
												}
											} else {
												error = new MiAdcError(103008, response.code, "http get " + response.code);
											}
										} else {
											error = new MiAdcError(103007, "get transaction got null");
										}
									} else {
										error = transactionResult.error;
									}
									// A null result at this point means some step failed, so it is
									// wrapped around the recorded error.
									if (result == null) {
										result = new AdcResult<>(error);
									}
									if (!result.hasError()) {
										// Only "TRADE_SUCCESS" ends the payment; any other status
										// is stored and polling continues until the timer ends.
										if (TextUtils.equals(result.data.status, "TRADE_SUCCESS")) {
											MiAdcPayActivity.this.notifyPaySucceeded();
											return;
										}
										AdcLog.debug("MiAdc", orderId + ": " + result.data.status);
										lastOrderStatus = result.data;
									} else {
										// A failed query fails the payment right away instead of
										// waiting for the timer.
										MiAdcPayActivity.this.reportError(result.error);
									}
								}
							});
						}

						public void onFinish() {
							// Reaching the end without success reports 103016, adding the last
							// seen status when one exists.
							if (lastOrderStatus != null) {
								MiAdcPayActivity.this.reportError(new MiAdcError(103016, "orderId: " + orderId + ", " + lastOrderStatus.status));
							} else {
								MiAdcPayActivity.this.reportError(new MiAdcError(103016, "orderId: " + orderId));
							}
							// Cleared so a later startOrderPolling call can create a new timer.
							pollTimer = null;
						}
					};
					pollTimer.start();
				}
			}
		});
	}

	private AlertDialog getLoadingDialog() {
		return loadingDialog;
	}

	private CountDownTimer pollTimer;

	/**
	 * Reports the success and tells the registered listener on the UI thread, then finishes the activity.
	 */
	private void notifyPaySucceeded() {
		// payType is still set here, so the report code is 128 for WXMWEB and 130 otherwise.
		AdcReporter.getInstance().reportWithType(ReportType.PAY, TextUtils.equals(payType, "WXMWEB") ? 128 : 130);
		// The listener is removed before the UI post; if none is registered, nothing is reported
		// and the page stays open.
		final MiAdcPayResultListener runnable = ListenerRegistry.remove(callbackId);
		if (runnable != null) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MiAdcPayActivity.this.paying = false;
					MiAdcPayActivity.this.payType = null;
					AdcLog.error("MiAdc", "pay succeed : " + order.orderId);
					AdcLog.error("MiAdc", "PayResultSucceed");
					runnable.onPaySucceed(order.orderId);
					// Both success and failure set result code 200.
					setResult(200);
					finish();
				}
			});
		}
	}

	@Override
	public void finish() {
		// Also dismisses the loading dialog and stops the poll timer so neither outlives the
		// activity.
		super.finish();
		if (getLoadingDialog() != null && (getLoadingDialog().isShowing())) {
			getLoadingDialog().dismiss();
		}
		if (pollTimer != null) {
			pollTimer.cancel();
		}
	}

	@Override
	public void onBackPressed() {
		// Back cancels only when no payment is running; super is not called, so back never closes
		// the page by itself.
		if (!paying) {
			reportError(new MiAdcError(103017, "pay canceled by back press"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from an external app after a WXMWEB payment restarts polling; the ALIPAY path
		// starts its own polling.
		if (this.paying) {
			if (TextUtils.equals(payType, "WXMWEB")) {
				startOrderPolling(this.order.orderId);
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// A listener still registered here means no outcome was reported, so it is told the page
		// was destroyed.
		MiAdcPayResultListener runnable = ListenerRegistry.remove(callbackId);
		if (runnable != null) {
			AdcLog.error("MiAdc", "PayResultFailed:103010");
			runnable.onPayFailed(new MiAdcError(103010, "payment page destroyed"));
		}
		RuntimeCache cache = RuntimeCache.getInstance();
		String appId = Long.toString(MiAdc.appId);
		// The "adc_pay" cache entry for this app id is marked finished and removed from the cache.
		LogWriter entry = cache.get(appId, "adc_pay");
		if (entry != null) {
			entry.finished = true;
			cache.entries.remove(cache.getKey(appId, "adc_pay"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("order", order);
	}

	private void notifyPayFailed(MiAdcError error) {
		// Cleared on the calling thread at once, while the listener call is posted to the UI
		// thread.
		this.paying = false;
		this.payType = null;
		AdcLog.error("MiAdc", error.toString());
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If the listener was already removed, the activity is not finished here.
				MiAdcPayResultListener runnable = ListenerRegistry.remove(callbackId);
				if (runnable != null) {
					AdcLog.error("MiAdc", "PayResultFailed:" + error.errorCode);
					runnable.onPayFailed(error);
					MiAdcPayActivity.this.setResult(200);
					MiAdcPayActivity.this.finish();
				}
			}
		});

	}

	/**
	 * Records the error with AdcReporter before failing the payment.
	 */
	private void reportError(MiAdcError error) {
		AdcReporter.getInstance().reportError(error);
		notifyPayFailed(error);
	}

	/**
	 * Attached only in the WXMWEB path; routes custom-scheme navigations to other apps and turns
	 * load errors into payment failures.
	 */
	public final class PayWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String s) {
			AdcLog.debug("MiAdc", s);
			// Returning true stops the WebView from loading the URL itself.
			return handleCustomScheme(s);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
			String url;
			// A null request or an API level below 21 blocks the navigation without handling it.
			if (webResourceRequest != null && Build.VERSION.SDK_INT >= 21) {
				url = webResourceRequest.getUrl().toString();
				AdcLog.debug("MiAdc", url);
				return handleCustomScheme(url);
			} else {
				return true;
			}
		}

		private boolean handleCustomScheme(String url) {
			AdcLog.debug("MiAdc", url);
			// 拦截自定义scheme，自动跳转到其他app
			if (!url.startsWith("http:") &&
					!url.startsWith("https:")) {
				Intent startIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(startIntent);
				} catch (ActivityNotFoundException e) {
					AdcLog.error("MiAdc", "no activity for " + url);
					// With no app to handle the scheme, the payment fails with 103015.
					MiAdcPayActivity.this.reportError(new MiAdcError(103015, "no activity for scheme"));
					return true;
				}
				AdcReporter.getInstance().reportWithType(ReportType.PAY, 101009);
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void onReceivedError(WebView webView, int i, String s, String s1) {
			// On API 23 and later the newer overload handles errors; its super call forwards
			// main-frame errors here, and returning early keeps one report per error.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				return;
			}
			super.onReceivedError(webView, i, s, s1);
			AdcLog.error("MiAdc", "request :" + s1);
			AdcLog.error("MiAdc", "error :" + s);
			MiAdcPayActivity.this.reportError(new MiAdcError(103015, "receivedError"));
		}

		// Android 6.0 override onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		@Override
		public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
			super.onReceivedError(webView, webResourceRequest, webResourceError);
			AdcLog.error("MiAdc", "request :" + webResourceRequest.getUrl());
			AdcLog.error("MiAdc", "error :" + webResourceError.getDescription());
			// Any reported resource error fails the payment.
			MiAdcPayActivity.this.reportError(new MiAdcError(103015, "receivedError"));
		}

		@Override
		public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
			// The default WebViewClient handling cancels the load, and the payment is then failed.
			super.onReceivedSslError(webView, sslErrorHandler, sslError);
			AdcLog.error("MiAdc", "error : " + sslError.toString());
			MiAdcPayActivity.this.reportError(new MiAdcError(103015, "onReceivedSslError"));
		}
	}
}
