/*
 * Provides one process-wide entry point for a cloud-gaming client. initSdk decrypts and checks the
 * tenant credentials, then fetches an encrypted settings payload whose node list is cached in
 * SharedPreferences. waitForInit and pingBestNode ping those cached nodes and choose the one with
 * the lowest latency. startGame checks a signed schedule string, picks a streaming bridge and
 * passes it the decrypted parameters. Ping results come back on callbacks and are routed through a
 * Handler using two message codes, so listeners are answered on the handler's thread. initSdk must
 * run first because it creates prefs, handler and gameModel; most other public methods forward to
 * the current player or to gameModel and do nothing while that object is null.
 */
package com.obrevo.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrevo.entities.GameData;
import com.obrevo.entities.MessageEvent;
import com.obrevo.entities.ServerLineEntity;
import com.obrevo.game.callback.ResutCallBackListener;
import com.obrevo.game.wlcg.WLCGListener;
import com.obrevo.mobile.entity.MyUser;
import com.obrevo.mobile.utils.StringUtils;
import com.obrevo.mobile.view.MyLog;
import com.obrevo.model.OnLoadResultListener;
import com.obrevo.model.WLCGUserModelImpl;
import com.obrevo.queue.QueueUpUtils;
import com.obrevo.utils.NetStateBroadcast;
import com.obrevo.utils.WLCGCallbackResult;

import app.callback.SdkCallbackApi;
import app.support.AesUtils;
import app.support.CrashHandler;
import app.support.DeviceInfo;
import app.support.Md5Sign;
import app.support.PingTester;
import cloud.brironor.bridge.ZennoRioBridge;
import zennorio.adapter.WLCGAdapter;
import cloud.brironor.bridge.impl.NoOpBridge;
import cloud.brironor.input.InputDeviceMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton: the constructor is private, so callers obtain the instance through
 * getInstance.
 */
public class WLCGStartService {
	/**
	 * Settings store named wlcg_sdk_setting, created in initSdk. It holds the cached node list,
	 * the ext payload, the last schedule hash, the last chosen node (PINGRESULT), a queued start
	 * payload (SDKMSG) and the user toggles. Methods that read it without a null check assume
	 * initSdk has already run.
	 */
	private SharedPreferences prefs;
	private static volatile WLCGStartService instance = null;
	public static Application application;
	/**
	 * Set true only when the key decrypted in initSdk contains the supplied secret key; startGame
	 * and waitForInit answer 6108 while it is false.
	 */
	private boolean keyValid = false;
	/**
	 * True while a waitForInit caller is waiting for a ping result. The handler clears it before
	 * delivering, so each wait is answered at most once.
	 */
	private boolean listening = false;
	private ResutCallBackListener resultListener;
	private MyUser user;
	/**
	 * Bridge built from the decrypted ext settings in initAliPlayer. startGame reuses it when the
	 * schedule's provide field contains ali, and destroy tears it down.
	 */
	private ZennoRioBridge aliPlayer;
	/**
	 * uploadLineTest sends this list only when it is non-null; the sorted list in pingBestNode is
	 * a local variable and does not assign this field.
	 */
	public List<ServerLineEntity> serverLines;
	/**
	 * Set once a node payload decrypts and its threads and timeOut fields parse. When it is true,
	 * waitForInit can ping at once instead of fetching and waiting.
	 */
	private boolean nodesLoaded = false;
	private SdkCallbackApi gameModel;
	private boolean debugEnabled = false;
	/**
	 * Keeps a single node fetch in flight: requestNodeList returns early while this is set, and
	 * both of its callbacks clear it.
	 */
	private boolean requesting = false;
	/**
	 * Text of the last node-fetch failure. waitForInit shows it after its timeout and then clears
	 * it.
	 */
	private String errorMessage = "";
	private boolean initialized = false;
	/**
	 * Raised when a ping error carries code 6017 or 6018, and lowered when a ping succeeds.
	 */
	public static boolean needsRelogin = false;
	/**
	 * With maxRetry 2, a first failure sets retryPending, and onRetryTick raises retryCount to 1
	 * and fetches again. A second failure makes the count 2, which is not below 2, so retrying
	 * stops and the count resets to 0. That gives two attempts in total.
	 */
	private int maxRetry = 2;
	private boolean retryPending = false;
	private int retryCount = 0;
	/**
	 * Node chosen by pingBestNode. It also serves as the default when PINGRESULT is missing, so an
	 * earlier choice made in this process still counts after the stored value is removed.
	 */
	private String nodeId = null;
	public static int threadCount;
	private Handler handler;
	/**
	 * Holds the latest ping JSON under the key wlPing. It is written on ping success before the
	 * success message is posted, and read by the handler.
	 */
	private Map<String, String> pingResults;
	public static String serverUrl;
	public static String userToken;
	/**
	 * Created on the first queued payload in prepareGame. cancelQueue and submitQueueToken depend
	 * on it and on queueToken being set there.
	 */
	private QueueUpUtils queueUtils;
	private String queueToken;
	public static String defaultPingResult = "-1";

	/**
	 * Bridge for the game currently started. It is null before startGame and after release; the
	 * forwarding methods below skip their call in that case.
	 */
	private ZennoRioBridge player;
	public static List<GameData> gameDataList = new ArrayList<>();
	/**
	 * bitRates and bitRateNames are parallel arrays paired by index, and defaultRate names one
	 * entry. fetchBitRates can replace all three with server data.
	 */
	public static Integer[] bitRates = {2500, 4000};
	public static String[] bitRateNames = {"SD", "HD"};
	public static String defaultRate = "HD";
	public static String collectUrl = "https://paas-collect.vendor.example";
	public static String configUrl = "http://paas-sdk-config.vendor.example";
	/**
	 * Defaults that requestNodeList overrides when the payload carries timeOut, bandwidthTime,
	 * pingMaxDownloadData, pingNum, broadbandUrl or logFreq.
	 */
	public static int timeOut = 500;
	public static int bandwidthTime = 4000;
	public static int pingMaxDownloadData = 1024;
	public static int pingNum = 4;
	public static int pingInterval = 20000;
	public static int logFreq = 30;
	public static String broadbandUrl = "http://speed.vendor.example/speedtest/download";
	/**
	 * Upper bound applied by setBitRate, where 0 means no cap. startGame resets it and reads it
	 * again from each schedule.
	 */
	public static int limitCode = 0;
	public static String customerCode = "CUS001";
	public static double ratioLow = 2.5;
	public static double ratioHigh = 2.6;
	public static double threshold = 1992294.4;
	/**
	 * Connectivity receiver; it is non-null only between registerNetReceiver and
	 * unregisterNetReceiver.
	 */
	private NetStateBroadcast netStateReceiver;

	/**
	 * Sets the same starting values as the field initializers. The handler does not exist yet at
	 * this point; initSdk creates it.
	 */
	private WLCGStartService() {
		this.nodesLoaded = false;
		this.keyValid = false;
		this.listening = false;
		this.debugEnabled = false;
		this.requesting = false;
		this.errorMessage = "";
		this.initialized = false;
		this.maxRetry = 2;
		this.retryPending = false;
		this.retryCount = 0;
		this.nodeId = null;
		new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = 26216;
				handler.sendMessage(msg);
			}
		};
	}

	/**
	 * Sends a non-fatal notice to the caller's listener and then reports the same code and text
	 * through reportStatus, which is dropped while gameModel is null.
	 */
	private void reportGameInfo(int code, String msg, WLCGListener StartListener) {
		StartListener.startGameInfo(code, msg);
		reportStatus(code, msg, "", "", "", "", "", "");
	}

	/**
	 * Decrypts ext with the tenant key, parses the text as query-string pairs and builds a bridge
	 * configured with the key and secret fields. An empty ext leaves aliPlayer unchanged. A
	 * failure during decryption or parsing is printed and swallowed.
	 */
	private void initAliPlayer(String ext) {
		if (StringUtils.isNotEmpty(ext)) {
			try {
				String deAliConfig = AesUtils.decryptWithPrefix(this.user.getTenantKey(), ext);
				Map<String, String> map = DeviceInfo.parseQuery(deAliConfig);
				String key = map.get("key");
				String secret = map.get("secret");
				aliPlayer = new NoOpBridge();
				aliPlayer.setParam(key, secret);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void reportGameError(int code, String msg, WLCGListener StartListener) {
		// Unlike reportGameInfo, this passes customerCode along with the error to the listener.
		StartListener.startGameError(code,customerCode, msg);
		reportStatus(code, msg, "", "", "", "", "", "");
	}


	/**
	 * Fetches the encrypted node and settings payload. It does nothing when the device is offline
	 * or a fetch is already running. On success it applies the numeric settings, caches the lines
	 * and ext fields in prefs, marks the nodes as loaded and sets up the ali bridge. On failure it
	 * records an error and starts the retry cycle.
	 */
	private void requestNodeList() {
		if (!DeviceInfo.isNetworkConnected(application)) {
			return;
		}
		if (requesting) {
			return;
		}
		requesting = true;
		Log.e("<<node>>---》》》", "" + System.currentTimeMillis());
		gameModel.loadGameParams(new OnLoadResultListener() {
			@Override
			public <T> void onSuccess(String result, List<T> list) {
				try {
					// An empty result is treated as a failure in the error text only; nodesLoaded
					// keeps its previous value.
					if (StringUtils.isNotEmpty(result)) {
						String minData = AesUtils.decryptWithSalt(result, user.getTenantKey());
						JSONObject jsonObject = JSON.parseObject(minData);
						// logFreq has its own try block, so a missing or malformed value keeps the
						// current setting without affecting the fields that follow.
						try {
							String freq = jsonObject.getString("logFreq");
							if (StringUtils.isNotEmpty(freq)) {
								logFreq = Integer.parseInt(freq);
							}
						} catch (Exception e) {
						}
						// threads and timeOut are required: if either is missing, Integer.parseInt
						// throws. That lands in the outer catch, which sets the parse error text,
						// and nodesLoaded is not set.
						threadCount = Integer.parseInt(jsonObject.getString("threads"));
						timeOut = Integer.parseInt(jsonObject.getString("timeOut"));
						// A parse failure in this block skips the remaining optional fields and
						// the prefs writes, but nodesLoaded below is still set.
						try {
							String bandwidthtime_str = jsonObject.getString("bandwidthTime");
							if (StringUtils.isNotEmpty(bandwidthtime_str)) {
								bandwidthTime = Integer.parseInt(bandwidthtime_str);
							}
							String pingMax_str = jsonObject.getString("pingMaxDownloadData");
							if (StringUtils.isNotEmpty(pingMax_str)) {
								pingMaxDownloadData = Integer.parseInt(pingMax_str);
							}
							String pingNum_str = jsonObject.getString("pingNum");
							if (StringUtils.isNotEmpty(pingNum_str)) {
								pingNum = Integer.parseInt(pingNum_str);
							}
							String Url_bandwidth = jsonObject.getString("broadbandUrl");
							if (StringUtils.isNotEmpty(Url_bandwidth)) {
								broadbandUrl = Url_bandwidth;
							}
							// The lines field is cached as raw JSON text; pingNodes reads it back
							// from prefs to start the latency test.
							prefs.edit().putString("wlcg_node_list", jsonObject.getString("lines")).commit();
							prefs.edit().putString("wlcg_ext", jsonObject.getString("ext")).commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
						nodesLoaded = true;
						String ext = jsonObject.getString("ext");
						//wlcg_ext
						initAliPlayer(ext);
					} else {
						errorMessage = "未拿到节点信息，请重新初始化(null)";
					}
				} catch (Exception e) {
					e.printStackTrace();
					errorMessage = "未拿到节点信息，请重新初始化(解析异常)";
					Log.e("<<node>>---》》》", "解析失败。。。。");
				}
				// Cleared on every success path, whether or not parsing worked, so a later caller
				// can fetch again.
				requesting = false;
				if (retryPending) {
					retryPending = false;
				}
				// A finished request, parsed or not, ends the retry cycle and resets the counter
				// for the next failure.
				retryCount = 0;
			}

			@Override
			public void onFailure(int errCode, String errMsg) {
				Log.e("<<node>>---》》》", "---error----" + errCode);
				errorMessage = "未拿到节点信息，请重新初始化(" + errCode + ")";
				nodesLoaded = false;
				requesting = false;
				retryPending = true;
				retryNodeRequest(WLCGStartService.this);
			}
		});
	}


	/**
	 * Relies on prepareGame having handled a queued payload first, since that is where queueUtils
	 * and queueToken are set.
	 */
	public void cancelQueue() {
		queueUtils.requestQueue(queueToken);
	}

	private void submitQueueToken(String token) {
		queueUtils.startQueue(token);
	}


	/**
	 * Unregisters any earlier receiver first, so repeated initSdk calls do not stack receivers. It
	 * then listens for connectivity changes and registers the input-device monitor.
	 */
	private void registerNetReceiver() {
		try {
			if (netStateReceiver != null) {
				unregisterNetReceiver();
			}
			netStateReceiver = new NetStateBroadcast();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			application.registerReceiver(netStateReceiver, filter);
			InputDeviceMonitor.getInstance().register(application);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also unregisters the input-device monitor, so that monitor stays paired with the receiver
	 * registration.
	 */
	private void unregisterNetReceiver() {
		try {
			if (netStateReceiver != null) {
				application.unregisterReceiver(netStateReceiver);
				netStateReceiver = null;
			}
			InputDeviceMonitor.getInstance().unregister(application);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static entry point used by the fetch failure callback to reach the private onRetryTick.
	 */
	public static void retryNodeRequest(WLCGStartService service) {
		service.onRetryTick();
	}

	/**
	 * With the defaults this yields {"defaultRate":"HD","bitRate":{"SD":2500,"HD":4000}}. Names
	 * are paired with rates by index, so bitRateNames needs at least as many entries as bitRates.
	 */
	private Map<String, Object> buildRateParams() {
		Map<String, Object> map = new HashMap<>();
		map.put("defaultRate", defaultRate);
		Map<String, Integer> rateMap = new HashMap<>();
		for (int i = 0; i < bitRates.length; i++) {
			rateMap.put(bitRateNames[i], bitRates[i]);
		}
		map.put("bitRate", rateMap);
		return map;
	}

	/**
	 * Returns null when no ali bridge was built, for example when the payload had no ext field.
	 */
	private String getAliData() {
		if (this.aliPlayer != null) {
			return this.aliPlayer.getBizDateKey();
		}
		return null;
	}

	/**
	 * Reports a duplicate only while the verificationForlastgamedatamd5 flag is on, which
	 * setLastGameVerified controls, and only when a non-empty stored hash equals the new one. Any
	 * read failure counts as no duplicate.
	 */
	private boolean isLastGameDataMd5(String gamedatamd5) {
		try {
			boolean verify = prefs.getBoolean("verificationForlastgamedatamd5", false);
			if (verify) {
				String lastgamedatamd5 = prefs.getString("lastgamedatamd5", "");
				if (StringUtils.isNotEmpty(lastgamedatamd5) && gamedatamd5.equals(lastgamedatamd5)) {
					return true;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Counts an attempt and fetches again while a retry is pending and the count is below
	 * maxRetry. Otherwise it clears the pending flag and resets the count.
	 */
	private void onRetryTick() {
		retryCount++;
		if (retryPending && retryCount < maxRetry) {
			requestNodeList();
		} else {
			if (retryPending) {
				retryPending = false;
			}
			retryCount = 0;
		}
	}

	/**
	 * Double-checked locking on the volatile field: the lock is taken only while no instance
	 * exists, and the second check stops two threads from both constructing one.
	 */
	public static WLCGStartService getInstance() {
		if (instance == null) {
			synchronized (WLCGStartService.class) {
				if (instance == null) {
					instance = new WLCGStartService();
				}
			}
		}
		return instance;
	}


	/**
	 * Must be called on a thread with a Looper, normally the main thread, because the no-argument
	 * Handler binds to the calling thread's looper. The handler and gameModel are created before
	 * requestNodeList, whose callbacks and retries rely on them. Removing PINGRESULT here means a
	 * cached best node only lasts for one session.
	 */
	public void initSdk(String domain, Application context, String secretKey, String secretData) {
		this.initialized = true;
		application = context;
		user = MyUser.getInstances(context);
		prefs = context.getSharedPreferences("wlcg_sdk_setting", 0);
		prefs.edit().remove("PINGRESULT").commit();
		gameModel = new WLCGUserModelImpl(application);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					// Ping success: delivers whatever wlPing holds. That value can be stale or
					// null when pingNodes posted success without a new result, and pingBestNode
					// then falls back to its cached node.
					case 26216:
						if (resultListener != null &&  listening) {
							listening = false;
							needsRelogin = false;
							String js = pingResults.get("wlPing");
							// 发送测速结果；
							resultListener.succes(js);
						}
						break;
					// Ping failure: codes 6017 and 6018 also flag that a new login is needed
					// before the error is delivered and reported.
					case 26217:
						if (resultListener != null && listening) {
							listening = false;
							int code = msg.arg1;
							if (code == 6017 || code == 6018) {
								needsRelogin = true;
							}
							String err = msg.obj.toString();
							resultListener.error(code, err);
							reportStatus(code, err,"","","","","","");
						}
				}
			}
		};
		this.pingResults = new HashMap<>();
		this.errorMessage = "";
		this.requesting = false;
		CrashHandler.getInstance().init(application);
		try {
			// Decrypts secretData with secretKey and parses it as query pairs. The credentials are
			// accepted only when the decrypted key field contains secretKey; any exception leaves
			// keyValid false.
			String deData = AesUtils.decryptWithPrefix(secretKey, secretData);
			Map<String, String> recv = DeviceInfo.parseQuery(deData);
			String recvKey = recv.get("key");
			if (StringUtils.isNotEmpty(recvKey) && recvKey.contains(secretKey)) {
				this.keyValid = true;
				user.setTenantKey(secretKey);
				user.setSecret(recv.get("secret"));
				try {
					String secretKey2 = recv.get("secretKey");
					user.setSecretKey(secretKey2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An explicit domain takes priority over the url carried inside the encrypted
				// data.
				if (domain != null) {
					serverUrl = domain;
				} else {
					serverUrl = recv.get("url");
				}
				// The node fetch starts right after the credentials are accepted, so waitForInit
				// often finds the nodes already loaded.
				requestNodeList();
				registerNetReceiver();
			} else {
				this.keyValid = false;
				MyLog.e("初始化-----》》", "key 不一致，初始化失败。。。。");
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.keyValid = false;
		}
	}

	/**
	 * Only attaches the listener to gameModel; it does not start a fetch.
	 */
	public void loadNodeList(ResutCallBackListener resultListener) {
		if (gameModel != null) {
			gameModel.setResultListener(resultListener);
		}
	}


	/**
	 * Lighter setup without credentials. It does not create prefs or the handler, so waitForInit,
	 * pingNodes and the duplicate check still require initSdk.
	 */
	public void init(Application context, String domain) {
		serverUrl = domain;
		application = context;
		if (gameModel == null) {
			gameModel = new WLCGUserModelImpl(application);
		}
	}


	public void sendQueueRequest(String first, String second, String third, ResutCallBackListener listener) {
	}


	public void sendConfigRequest(Map<String, String> params, ResutCallBackListener listener) {
	}


	/**
	 * Checks run in this order: missing arguments (6100), rejected credentials (6108), OS level
	 * (6068), duplicate schedule (6120), missing auth or verify (6101), bad signature (6102),
	 * unreadable parameters (6103), and any parse exception (6104). Only after all of them does a
	 * bridge start the game.
	 */
	public void startGame(Activity activity, FrameLayout container, int startMode, String scheduleStr, WLCGListener callback) {
		if (application == null || activity == null || container == null || scheduleStr == null || callback == null) {
			// Without a callback there is nowhere to report the error, so the call simply returns.
			if (callback != null) {
				reportGameError(6100, "启动参数缺失",callback);
			}
			return;
		}
		if (!this.keyValid) {
			reportGameError(6108, "初始化参数校验失败，请检查并重新初始化",callback);
			return;
		} else if (startMode != 0 && startMode != 1) {
			startMode = 0;
		}
		if (Build.VERSION.SDK_INT < 15) {
			user.setRecordid("");
			reportGameError(6068, "当前系统版本过低，无法正常启动游戏",callback);
			Log.e("StartService", "当前系统版本过低，无法正常启动游戏");
			return;
		} else {
			// The hash covers the whole schedule string, so changing any character makes it count
			// as a new request.
			String currentGameDataMd5 = Md5Sign.md5Hex(scheduleStr);
			boolean isVerify = isLastGameDataMd5(currentGameDataMd5);
			if (isVerify) {
				reportGameError(6120, "同一个调度串重复请求启动游戏",callback);
				return;
			}
			try {
				JSONObject scheduleJson = JSON.parseObject(scheduleStr);
				String auth = scheduleJson.getString("auth");
				String verify = scheduleJson.getString("verify");
				// verify must equal the signature computed from auth; the decrypted parameters are
				// read only after this check passes.
				String sign = Md5Sign.sign(auth);
				if (StringUtils.isEmpty(auth) || StringUtils.isEmpty(verify)) {
					reportGameError(6101, "启动游戏参数缺失",callback);
					return;
				}
				if (verify.equals(sign)) {
					// auth is decrypted with the default key and parsed as query pairs; a null map
					// stops the start with 6103.
					String data = AesUtils.decryptWithDefaultKey(auth);
					Map<String, String> deData = DeviceInfo.parseQuery(data);
					if (deData == null) {
						reportGameError(6103, "启动游戏参数不完整",callback);
						return;
					} else {
						// Reset first, so a schedule without a usable limitCode leaves bitrates
						// uncapped instead of keeping the previous game's cap.
						limitCode = 0;
						try {
							String limitCodes = scheduleJson.getString("limitCode");
							limitCode = Integer.parseInt(limitCodes);
						} catch (Exception e) {
							e.printStackTrace();
						}
						int startType = 1;
						// Only 18 and 21 are kept, and anything else becomes 18. For example, c=21
						// on a device where supportsHevc() is false becomes 18 and sends notice
						// 6082. A missing c makes parseInt throw, which gives 6104.
						int videoCodeType = Integer.parseInt(deData.get("c"));
						if (videoCodeType == 18 || videoCodeType == 21) {

						} else {
							videoCodeType = 18;
						}
						if (videoCodeType == 21) {
							if (!DeviceInfo.supportsHevc()) {
								videoCodeType = 18;
								reportGameInfo(6082, "当前设备不支持H265,自动切换为H264解码",callback);
							}
						}
						String provide = scheduleJson.getString("provide");
						// A provide field containing ali selects type 2: the ali bridge when it
						// exists, otherwise a NoOpBridge. Every other schedule uses WLCGAdapter.
						if(provide != null && provide.contains("ali")){
							startType = 2;
						}
						if (startType == 1) {
							player = new WLCGAdapter();
						} else if (startType == 2) {
							if (aliPlayer != null) {
								player = aliPlayer;
							} else {
								player = new NoOpBridge();
							}
						} else {
							player = new WLCGAdapter();
						}
						// Adds the decrypted parameters under gameparame, so the bridge receives
						// them together with the rest of the schedule.
						scheduleJson.put("gameparame", JSON.toJSONString(deData));
						player.setAudioMuted(debugEnabled);
						// The hash is stored before the bridge starts, so an identical string is
						// refused later while verification is on, even if this start fails.
						this.prefs.edit().putString("lastgamedatamd5", currentGameDataMd5).commit();
						player.startGame(activity, container, startMode, videoCodeType, scheduleJson.toString(), callback);
					}
				} else {
					reportGameError(6102, "启动游戏参数校验错误",callback);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				reportGameError(6104, "启动参数解析失败，请检查参数",callback);
			}
		}
	}

	public void reportGameInfoStub(String first, String second, String third, String fourth) {
	}

	public void onActivityResumed(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	/**
	 * Answers through the handler once a ping completes. With nodes loaded it starts a ping unless
	 * a test is already running, in which case it relies on that running test to post its result.
	 * With no nodes and no network it fails at once with 6114. Otherwise it starts a fetch if none
	 * is running and checks again after 6 seconds.
	 */
	public void waitForInit(ResutCallBackListener callback) {
		if (!this.keyValid) {
			callback.error(6108, "初始化参数校验失败，请检查并重新初始化");
		} else {
			this.listening = true;
			this.resultListener = callback;
			if (this.nodesLoaded) {
				if (!PingTester.getInstance().running) {
					Log.e("node ping ----》》》", " start  initing... initPingUrls");
					pingNodes();
				}
			} else {
				boolean isEth = DeviceInfo.isNetworkConnected(application);
				if (!isEth) {
					this.listening = false;
					this.resultListener = null;
					callback.error(6114, "初始化失败，未拿到节点信息，请检查网络");
				} else {
					if (!requesting) {
						Log.e("node ping ----》》》", "init error ..... re initing...");
						requestNodeList();
					}
					// After the delay, loaded nodes lead to a ping. Otherwise the wait ends with
					// 6115 when the stored error contains a specific word, or with 6116 in all
					// other cases, and the error text is then cleared.
					this.handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!nodesLoaded) {
								// Clearing these stops a ping result that arrives later from also
								// reaching this caller.
								WLCGStartService.this.listening = false;
								WLCGStartService.this.resultListener = null;
								int errorCode = 6116;
								if (StringUtils.isNotEmpty(errorMessage) && errorMessage.contains("时间")) {
									errorCode = 6115;
								}
								callback.error(errorCode, StringUtils.isNotEmpty(errorMessage) ? "初始化失败，" + errorMessage : "初始化失败，未拿到节点信息，请重新初始化");
								reportStatus(errorCode, "拉取节点失败--->>" + errorMessage, "", "", "", "", "", "");
								WLCGStartService.this.errorMessage = "";
							} else {
								Log.e("node ping ----》》》", " start  initing... postDelayed");
								pingNodes();
							}
						}
					}, 6000);
				}
			}
		}
	}

	public void startGameFromSdkMsg(Activity activity, FrameLayout container, int startMode, WLCGListener callback) {
		// Starts from the payload that prepareGame stored under SDKMSG for non-queued launches;
		// answers 6100 when none is stored.
		String sdkMsg = this.prefs.getString("SDKMSG", "");
		if (StringUtils.isNotEmpty(sdkMsg)) {
			this.startGame(activity, container, startMode, sdkMsg, callback);
		} else {
			this.reportGameError(6100, "启动参数缺失",callback);
		}
	}

	/**
	 * Requires initSdk. A payload with identiType joins the queue: it needs token, queueStatus,
	 * seatNo and queuingSize, starts the queue and posts a sticky status event. Any other payload
	 * is stored under SDKMSG for startGameFromSdkMsg, and status 1 is posted. Parse failures post
	 * status 6.
	 */
	public void prepareGame(String payload) {
		if (!this.initialized) {
			MyLog.e("StartService", "prepareGame:  6108 初始化参数校验失败，请检查并重新初始化");
		} else {
			try {
				// Removed first, so a queued payload cannot leave an older stored payload behind
				// to be started later.
				this.prefs.edit().remove("SDKMSG").commit();
				org.json.JSONObject json = new org.json.JSONObject(payload);
				if (json.has("identiType")) {
					if (queueUtils == null) {
						queueUtils = new QueueUpUtils();
					}

					// org.json's getString throws when a key is missing, so an absent field ends
					// in the catch below, which posts status 6.
					queueToken = json.getString("token");
					MessageEvent event = new MessageEvent();
					if (json.getString("queueStatus") == null) {
						MessageEvent failEvent = new MessageEvent();
						failEvent.setQueueStatus("6");
						failEvent.setMessage("数据异常");
						org.greenrobot.eventbus.EventBus.getDefault().post(failEvent);
					}

					event.setQueueStatus(json.getString("queueStatus"));
					event.setSeatNo(json.getString("seatNo"));
					event.setQueuingSize(json.getString("queuingSize"));
					// An empty token posts status 6 and returns before any queue is started.
					if (StringUtils.isEmpty(queueToken)) {
						MessageEvent failEvent = new MessageEvent();
						failEvent.setQueueStatus("6");
						failEvent.setMessage("数据异常");
						org.greenrobot.eventbus.EventBus.getDefault().post(failEvent);
						return;
					}

					this.submitQueueToken(queueToken);
					// postSticky keeps the latest status for subscribers that register after it is
					// posted.
					org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
				} else {
					this.prefs.edit().putString("SDKMSG", payload).commit();
					MessageEvent event = new MessageEvent();
					event.setQueueStatus("1");
					org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
				}

			} catch (Exception e) {
				e.printStackTrace();
				MessageEvent event = new MessageEvent();
				event.setQueueStatus("6");
				event.setMessage("数据异常");
				org.greenrobot.eventbus.EventBus.getDefault().post(event);
			}
		}
	}


	/**
	 * This group of methods forwards to gameModel and silently does nothing before init or initSdk
	 * has created it.
	 */
	public void submitCollectData(Map<String, String> params, OnLoadResultListener listener) {
		if (gameModel != null) {
			gameModel.loadParams(params, listener);
		}

	}

	public void queryTenantPolicy(String first, String second, ResutCallBackListener listener) {
		if (gameModel != null) {
			gameModel.sendWithListener(first, second, listener);
		}

	}

	public void reportEvent(String first, String second, String third, String fourth, ResutCallBackListener listener) {
		if (gameModel != null) {
			gameModel.submitRecord(first, second, third, fourth, listener);
		}

	}

	public void fetchConfig(ResutCallBackListener listener) {
		if (gameModel != null) {
			gameModel.initListener(listener);
		}

	}

	public void postConfig(Map<String, String> params, OnLoadResultListener listener) {
		if (gameModel != null) {
			gameModel.loadSettings(params, listener);
		}

	}

	/**
	 * Sends nothing until serverLines has been assigned; exceptions from the upload are printed
	 * and swallowed.
	 */
	public void uploadLineTest(String first, String second) {
		if (gameModel != null && this.serverLines != null) {
			try {
				gameModel.batchUpdate(first, second, this.serverLines);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Used by every error path in this class to report to the server; it is dropped while
	 * gameModel is null.
	 */
	public void reportStatus(int code, String message, String first, String second, String third, String fourth, String fifth, String sixth) {
		if (gameModel != null) {
			gameModel.reportEvent(code, message, first, second, third, fourth, fifth, sixth);
		}

	}

	public void requestGameInfo(String key, ResutCallBackListener listener) {
		if (gameModel != null) {
			gameModel.requestByKey(key, listener);
		}

	}

	/**
	 * Always answers through succes with buildRateParams. Without gameModel it returns the current
	 * values. On a 200 response, codeRate maps rate strings to display names. For example,
	 * {"2500":"SD","4000":"HD"} with default "4000" gives rates 2500 and 4000, names SD and HD,
	 * and defaultRate HD, in the map's iteration order.
	 */
	public void fetchBitRates(ResutCallBackListener callback) {
		if (gameModel == null) {
			callback.succes(JSON.toJSONString(buildRateParams()));
		} else {
			gameModel.loadUserAccount(new OnLoadResultListener() {
				@Override
				public <T> void onSuccess(String result, List<T> list) {
					try {
						JSONObject resData = JSON.parseObject(result);
						int code = resData.getIntValue("code");
						if(code==200){
							JSONObject data = resData.getJSONObject("data");
							Map<String,String> rateMap = JSON.parseObject(data.getString("codeRate"), Map.class);
							String defaultKey = data.getString("codeRateDefault");

							if(rateMap!=null){
								List<String> textList = new ArrayList<>();
								List<Integer> bitList = new ArrayList<>();
								// A non-numeric key throws inside this loop, before the arrays are
								// replaced, so the previous rates and names stay in effect.
								for (Map.Entry<String,String> e : rateMap.entrySet()){
									textList.add(e.getValue());
									Integer rate = Integer.parseInt(e.getKey());
									bitList.add(rate);
								}

								bitRates = bitList.toArray(new Integer[0]);
								bitRateNames = textList.toArray(new String[0]);
								// Becomes null when codeRateDefault does not match any key in the
								// map.
								defaultRate = rateMap.get(defaultKey);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Placed after the try, so the caller gets an answer even when the response
					// could not be parsed.
					callback.succes(JSON.toJSONString(buildRateParams()));
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					// A failed request answers with the current values instead of an error.
					callback.succes(JSON.toJSONString(buildRateParams()));
				}
			});
		}
	}

	/**
	 * Returns null rather than an empty list when no game data is held.
	 */
	public List<GameData> getGameDataList() {
		if (gameDataList != null && gameDataList.size() > 0) {

			return gameDataList;
		}
		return null;
	}

	/**
	 * Passes the flag to the bridge's setCameraEnabled; it has no effect until startGame has
	 * created a player.
	 */
	public void setAutoReconnect(boolean switchauto) {
		if (this.player != null) {
			this.player.setCameraEnabled(switchauto);
		}
	}

	/**
	 * Calls release on the current bridge while keeping the reference, unlike release(boolean),
	 * which drops it.
	 */
	public void startPlayer() {
		if (this.player != null) {
			this.player.release();
		}
	}

	/**
	 * Calls startStream on the current bridge.
	 */
	public void stopPlayer() {
		if (this.player != null) {
			this.player.startStream();
		}
	}

	public void pausePlayer() {
		if (this.player != null) {
			this.player.pause();
		}
	}

	public void flushBuffer() {
		if (this.player != null) {
			this.player.stop();
		}
	}

	/**
	 * The preference is saved even when no game is running; the bridge receives the flag only if a
	 * player exists.
	 */
	public void setSensorEnabled(boolean enableSensor) {
		if (this.prefs != null) {
			this.prefs.edit().putBoolean("wlcg_open_sensor", enableSensor).commit();
		}
		if (this.player != null) {
			this.player.setInputEnabled(enableSensor);
		}
	}

	/**
	 * Passes the flag to setSoundEnabled, drops the bridge, clears the shared game data, and
	 * cancels any waiting init listener so a late ping result is not delivered.
	 */
	public void release(boolean needstartplayer) {
		if (this.player != null) {
			this.player.setSoundEnabled(needstartplayer);
			this.player = null;
		}
		if(gameDataList!=null && gameDataList.size()>0){
			gameDataList.clear();
		}
		listening = false;
		resultListener = null;
	}

	/**
	 * Tears down the ali bridge and both registrations; the current player is left untouched, and
	 * any exception is printed.
	 */
	public void destroy() {
		try {
			if (this.aliPlayer != null) {
				this.aliPlayer.destroy(application);
			}
			unregisterNetReceiver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVolume(int level) {
		if (this.player != null) {
			this.player.setPriority(level);
		}
	}

	public void setVideoSize(int width, int height) {
		if (this.player != null) {
			this.player.setVideoSize(width, height);
		}
	}

	/**
	 * With limitCode 3000, a request of 4000 is capped to 3000 while 2500 passes through
	 * unchanged; with limitCode 0, every value passes through.
	 */
	public void setBitRate(int bitRate) {
		if (this.player != null) {
			if(limitCode == 0){
				this.player.setQuality(bitRate);
			}else{
				if(bitRate>limitCode){
					this.player.setQuality(limitCode);
				}else{
					this.player.setQuality(bitRate);
				}
			}
		}
	}

	public void setLevel(int level) {
		if (this.player != null) {
			this.player.setFrameRate(level);
		}
	}

	/**
	 * Saves the pair as text such as 100_200 and then applies it to the running bridge if one
	 * exists.
	 */
	public void setAvLagThreshold(int width, int height) {
		if (this.prefs != null) {
			this.prefs.edit().putString("wlcg_AVLagThreshold", width + "_" + height).commit();
		}
		
		if (this.player != null) {
			this.player.setAVLagThreshold(width, height);
		}

	}

	public void feedData(byte[] data, int length) {
		if (this.player != null) {
			this.player.sendBytes(data, length);
		}

	}

	public void dispatchMotionEvent(MotionEvent event) {
		if (this.player != null) {
			this.player.onTouch2(event);
		}

	}

	public void dispatchKeyEvent(int keyCode, KeyEvent event) {
		if (this.player != null) {
			this.player.onKeyDown(keyCode, event);
		}

	}

	public void sendMotionEvent(MotionEvent event) {
		if (this.player != null) {
			this.player.onGenericMotion(event);
		}

	}

	public void sendKeyEvent(int keyCode, KeyEvent event) {
		if (this.player != null) {
			this.player.onKeyUp(keyCode, event);
		}

	}

	public void sendControlMessage(String message) {
		if (this.player != null) {
			this.player.setToken(message);
		}

	}

	public void sendDataPacket(String target, byte[] data, int length) {
		if (this.player != null) {
			this.player.sendMessage(target, data, length);
		}

	}

	public void sendRawData(String target, byte[] data, int length) {
		if (this.player != null) {
			this.player.sendCommand(target, data, length);
		}

	}

	public void setRenderEnabled(boolean enable) {
		if (this.player != null) {
			this.player.setMicEnabled(enable);
		}

	}

	/**
	 * Only stores the value in prefs; nothing else here reads it.
	 */
	public void setReceiveDateTime(Context context, int dateTime) {
		if (prefs != null) {
			prefs.edit().putInt("wlcg_ReceiveDateTime", dateTime).commit();
		}
	}

	public void setAudioEnabled(boolean enable) {
		if (this.player != null) {
			this.player.setTouchEnabled(enable);
		}

	}

	public void setBitrateMode(int first, int second, int third) {
		if (this.player != null) {
			this.player.sendTouchAction(first, second, third);
		}

	}

	/**
	 * Stores the size as wlcg_VideoSize and forwards it to the bridge's setBitrate.
	 */
	public void setVideoSize(int size) {
		if (this.prefs != null) {
			this.prefs.edit().putInt("wlcg_VideoSize", size).commit();
		}
		
		if (this.player != null) {
			this.player.setBitrate(size);
		}

	}

	public void setFrameRate(int value) {
		if (this.player != null) {
			this.player.setLatency(value);
		}

	}

	public void setAutoReconnectServer(boolean enable) {
		if (this.prefs != null) {
			this.prefs.edit().putBoolean("wlcg_openAutoReconnectServer", enable).commit();
		}

	}

	/**
	 * Read at the next startGame, where it is passed to the new bridge's setAudioMuted.
	 */
	public void setDebugEnabled(boolean enable) {
		this.debugEnabled = enable;
	}

	public void setDisplayRegion(int left, int top, int right, int bottom) {
		if (this.player != null) {
			this.player.setRegion(left, top, right, bottom);
		}

	}

	public void setCropRegion(int left, int top, int right, int bottom) {
		if (this.player != null) {
			this.player.setCrop(left, top, right, bottom);
		}

	}

	public String getDeviceInfo() {
		return DeviceInfo.getDeviceInfoJson();
	}

	/**
	 * Pings the node list cached by requestNodeList and reports back only through handler
	 * messages. An empty list or a failure to start the test still posts the success code, so a
	 * waiting caller is never left hanging and receives whatever wlPing held before.
	 */
	public void pingNodes() {
		try {
			String lines = prefs.getString("wlcg_node_list", "");
			if (StringUtils.isNotEmpty(lines)) {
				Log.e("测速列表----》》》", "start ping .....");
				PingTester.getInstance().startTest(lines, new ResutCallBackListener() {
					@Override
					public void error(int code, String msg) {
						Log.e("测速列表----》》》", "start ping error ....." + code);
						MyLog.e("ping_error", msg);
						Message msgs = handler.obtainMessage();
						msgs.what = 26217;
						msgs.arg1 = code;
						msgs.obj = msg;
						handler.sendMessage(msgs);
					}

					@Override
					public void succes(String result) {
						Log.e("测速列表----》》》", "start ping success .....");
						Log.e("测速结果-------》》》", result);
						// Stored before the message is posted, so the handler finds the new result
						// when it reads the map.
						pingResults.put("wlPing", result);
						Message msg = handler.obtainMessage();
						msg.what = 26216;
						handler.sendMessage(msg);
					}
				});
			} else {
				Log.e("node ping ----》》》", "start ping null .....");
				Message msg = handler.obtainMessage();
				msg.what = 26216;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("node ping ----》》》", "start ping convert error  .....");
			Message msg = handler.obtainMessage();
			msg.what = 26216;
			handler.sendMessage(msg);
		}
	}


	public void setTouchEnabled(boolean enable) {
		if (this.prefs != null) {
			this.prefs.edit().putBoolean("wlcg_open_touch", enable).commit();
		}

	}

	/**
	 * Waits for a ping, sorts nodeResult by ascending pingResult and returns the fastest node id,
	 * caching it as PINGRESULT. For example, pings of 45, 120 and 30 select the node at 30. Above
	 * 180 the call fails with 6107 and nothing is cached.
	 */
	public void pingBestNode(ResutCallBackListener callback) {
		waitForInit(new ResutCallBackListener() {
			@Override
			public void error(int code, String msg) {
				// When the wait fails, a node cached earlier is still returned as a success; 6116
				// is returned only when none exists.
				String prePingResult = prefs.getString("PINGRESULT", nodeId);
				if (StringUtils.isNotEmpty(prePingResult)) {
					callback.succes(prePingResult);
				}else{
					callback.error(6116, msg);
				}
			}

			@Override
			public void succes(String ping) {
				String prePingResult = prefs.getString("PINGRESULT", nodeId);
				if (StringUtils.isNotEmpty(prePingResult)) {
					// The cached node is removed before parsing, so a run that ends in 6107 or
					// 6116 leaves no stale PINGRESULT behind.
					prefs.edit().remove("PINGRESULT").commit();
				}
				Log.e("StartService", "succes: " + ping);
				if(StringUtils.isNotEmpty(ping)){
					JSONObject pJson = JSON.parseObject(ping);
					JSONArray array = pJson.getJSONArray("nodeResult");
					List<ServerLineEntity> serverLines = JSON.parseArray(array.toJSONString(), ServerLineEntity.class);
					if (serverLines != null && serverLines.size() > 0) {
						Collections.sort(serverLines, new Comparator<ServerLineEntity>() {
							public int compare(ServerLineEntity o1, ServerLineEntity o2) {
								return o1.getPingResult() - o2.getPingResult();
							}
						});
						ServerLineEntity serverLineEntity = serverLines.get(0);
						nodeId = serverLineEntity.getNodeId();
						int result = serverLineEntity.getPingResult();
						if (result > 180) {
							callback.error(6107, "测速延迟大于180");
						} else {
							prefs.edit().putString("PINGRESULT", nodeId).commit();
							callback.succes(nodeId);
						}
					} else {
						callback.error(6116,"未拿到节点信息，请重新初始化");
					}
				}else{
					// After the removal above, this lookup falls back to the nodeId field, which
					// is the last node chosen in this process.
					prePingResult = prefs.getString("PINGRESULT", nodeId);
					if (StringUtils.isNotEmpty(prePingResult)) {
						callback.succes(prePingResult);
					}else{
						callback.error(6116,"未拿到节点信息，请重新初始化");
					}
				}
			}
		});
	}

	public void setLastGameVerified(boolean enable) {
		if (this.prefs != null) {
			this.prefs.edit().putBoolean("verificationForlastgamedatamd5", enable).commit();
		}

	}

	/**
	 * Wraps the listener so that a null listener is tolerated, then forwards to
	 * gameModel.cancelRequest.
	 */
	public void queryGameState(String key, ResutCallBackListener listener) {
		if (this.gameModel != null) {
			this.gameModel.cancelRequest(key, new MyResutCallBackListener(listener));
		}

	}

	/**
	 * Returns an empty string when no game is running.
	 */
	public String getStatistics(int type) {
		if (this.player != null) {
			return this.player.getErrorMessage(type);
		} else {
			return "";
		}
	}

	public String getAliDataJson() {
		Map<String, String> inMap = new HashMap<>();
		inMap.put("aliData", getAliData());
		return JSON.toJSONString(inMap);
	}

	public void setDebugMode(boolean enable) {
		if (this.prefs != null) {
			this.prefs.edit().putBoolean("wlcg_open_debug", enable).commit();
		}

	}

	/**
	 * Falls back to a fixed version string when no bridge exists.
	 */
	public String getSdkVersion() {
		return this.player != null ? this.player.getSdkVersion() : "wl_V3.3.0_20211123_8.6";
	}

	/**
	 * Logs an error only when both arguments are empty; otherwise it sends the request, which
	 * needs gameModel to exist. It posts queue status 5 on failure and status 4 with the server's
	 * text on success.
	 */
	public void cancelGame(String first, String second) {
		if (!StringUtils.isNotEmpty(first) && !StringUtils.isNotEmpty(second)) {
			MyLog.e("StartService", "destruction:  6100 参数缺失");
		} else {
			this.gameModel.sendWithResult(first, second, new WLCGCallbackResult() {
				@Override
				public void onError(String message, int code) {
					MessageEvent messageEvent = new MessageEvent();
					messageEvent.setMessage("取消失败:请求失败，请再次点击");
					messageEvent.setQueueStatus("5");
					org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
				}

				@Override
				public void onSuccess(String result) {
					MessageEvent messageEvent = new MessageEvent();
					messageEvent.setMessage(result);
					messageEvent.setQueueStatus("4");
					org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
				}
			});
		}
	}

	/**
	 * An empty key fails at once with 6100; otherwise the result of gameModel.fetchWithResult is
	 * passed straight through to the listener.
	 */
	public void stopGame(String key, final ResutCallBackListener listener) {
		if (StringUtils.isNotEmpty(key)) {
			this.gameModel.fetchWithResult(key, new WLCGCallbackResult() {
				@Override
				public void onError(String message, int code) {
					listener.error(code, message);
				}

				@Override
				public void onSuccess(String result) {
					listener.succes(result);
				}
			});
		} else {
			listener.error(6100, "参数缺失");
			MyLog.e("StartService", "destruction:  6100 参数缺失");
		}
	}

	/**
	 * These static accessors reach private state from inside anonymous classes and retry helpers,
	 * such as scheduleNodeRetry and retryNodeRequest.
	 */
	public static boolean isRequesting(WLCGStartService service) {
		return service.requesting;
	}

	public static SharedPreferences getPrefs(WLCGStartService service) {
		return service.prefs;
	}

	public static boolean isNodesLoaded(WLCGStartService service) {
		return service.nodesLoaded;
	}

	public static boolean isListening(WLCGStartService service) {
		return service.listening;
	}

	public static boolean isRetryPending(WLCGStartService service) {
		return service.retryPending;
	}

	public static void startNodeRequest(WLCGStartService service) {
		service.requestNodeList();
	}

	public static ResutCallBackListener getResultListener(WLCGStartService service) {
		return service.resultListener;
	}

	public static ResutCallBackListener setResultListener(WLCGStartService service, ResutCallBackListener value) {
		service.resultListener = value;
		return value;
	}

	public static int setRetryCount(WLCGStartService service, int value) {
		service.retryCount = value;
		return value;
	}

	public static String setErrorMessage(WLCGStartService service, String value) {
		service.errorMessage = value;
		return value;
	}


	public static String getNodeId(WLCGStartService service) {
		return service.nodeId;
	}

	public static Map getPingMap(WLCGStartService service) {
		return service.pingResults;
	}

	/**
	 * One second after the call, it starts a node fetch if the device is online, no nodes are
	 * loaded and none is being fetched. It needs the handler from initSdk; init alone sets
	 * application but not the handler.
	 */
	public void scheduleNodeRetry() {

		if (this.application != null) {
			this.handler.postDelayed(new Runnable() {
				public void run() {

					if (DeviceInfo.isNetworkConnected(application) && !isNodesLoaded(WLCGStartService.this)) {
						if (!isRequesting(WLCGStartService.this)) {
							startNodeRequest(WLCGStartService.this);
						}
					}
				}
			}, 1000);
		}
	}




	/**
	 * Forwarding listener that ignores results when the wrapped listener is null.
	 */
	private class MyResutCallBackListener implements ResutCallBackListener {
		ResutCallBackListener onResutCallBackListener;

		public MyResutCallBackListener(ResutCallBackListener onResutCallBackListener) {
			this.onResutCallBackListener = onResutCallBackListener;
		}

		@Override
		public void succes(String arg0) {
			if (onResutCallBackListener != null) {
				onResutCallBackListener.succes(arg0);
			}

		}

		@Override
		public void error(int arg0, String arg1) {
			if (onResutCallBackListener != null) {
				onResutCallBackListener.error(arg0, arg1);
			}

		}
	}
}
