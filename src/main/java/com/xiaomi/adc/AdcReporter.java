/*
 * Builds and sends SDK analytics through a process-wide singleton that init creates and
 * getInstance returns. reportPay, reportWithType and reportError turn a result code or error into
 * an XmsdkReport carrying app id, channel, session and device identifiers. Each of them sends that
 * report, then mirrors it as a statistic event through sendStatistic and DeviceAdapter.track.
 * Page-view and click reports skip XmsdkReport and go through sendEvent, which fills a fixed set
 * of properties. init must run before getInstance returns anything non-null, and it also sets the
 * static appId that each XmsdkReport reads.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.text.TextUtils;

import com.wali.gamecenter.report.ReportManager;
import com.wali.gamecenter.report.ReportType;
import com.wali.gamecenter.report.model.EXT;
import com.wali.gamecenter.report.model.XmsdkReport;
import com.xiaomi.gamecenter.channel.v1reader.ChannelUtil;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public final class AdcReporter {
    /**
     * Handed to the PatchProxy.proxy call at the top of most methods here. When that call's result
     * reports isSupported, the method returns at once, or returns proxy.result, and none of its
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created by the first init call and never replaced afterwards, so it stays null until init
     * has run.
     */
    private static AdcReporter instance;

    public final Context appContext;

    /**
     * Static and overwritten on every init call, so every later XmsdkReport carries the most
     * recent value.
     */
    public static String appId;

    /**
     * Digest of a random UUID, made once per instance. It is sent as each XmsdkReport's index and
     * as sdk_sessionid in sendEvent, so all reports from one instance share it.
     */
    public String sessionId;
    /**
     * Serialises the error EXT block and click EventBeans into string properties.
     */
    public Gson jsonSerializer;

    private AdcReporter(Context context) {
        // Holds the application context, not the caller's context, so a short-lived context passed
        // to init is not kept by the singleton.
        appContext = context.getApplicationContext();
        sessionId = DigestUtils.digest(UUID.randomUUID().toString().getBytes());
        jsonSerializer = new Gson();
    }

    /**
     * Synchronized like getInstance, so a concurrent caller sees either null or the built
     * instance. ReportManager.Init runs only on the first call, before the instance exists.
     */
    public static synchronized void init(Context context, String appId) {
        if (PatchProxy.proxy(new Object[]{context, appId}, null, changeQuickRedirect, true, 317,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        if (instance == null) {
            ReportManager.Init(context.getApplicationContext(), true);
            instance = new AdcReporter(context);
        }
        AdcReporter.appId = appId;
    }

    public static synchronized AdcReporter getInstance() {
        return instance;
    }

    /**
     * 付费打点
     *
     * @param num 上报的结果码
     */
    public final void reportPay(int num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 320, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        AdcLog.debug("MiAdc.ReporterUtils", "report---->" + num);
        XmsdkReport xmsdkReport = new XmsdkReport(this.appContext);
        xmsdkReport.setType(ReportType.PAY);
        xmsdkReport.setAppid(appId);
        xmsdkReport.setNum(String.valueOf(num));
        xmsdkReport.setClient("miadc");
        // The same channel id is written to both the CP channel field and the CID field.
        xmsdkReport.setCpChannel(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.setCID(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.ver = "MIO_SDK_ADC_1.5.5";
        xmsdkReport.index = this.sessionId;
        // An encoded device id goes to md5imei and the raw id to imei. The serial and unique ids
        // are set only when non-empty, so an empty lookup leaves those fields untouched.
        xmsdkReport.setMd5imei(DeviceIds.getEncodedDeviceId(appContext));
        // uid is set only once SdkState holds a user; before that the field is left unset.
        if (SdkState.getInstance().userInfo != null) {
            xmsdkReport.setUid(String.valueOf(SdkState.getInstance().userInfo.uuid));
        }
        xmsdkReport.imei = DeviceIds.getDeviceId(appContext);
        if (!TextUtils.isEmpty(DeviceIds.getSerialId(this.appContext))) {
            xmsdkReport.setUdid(DeviceIds.getSerialId(appContext));
        }
        if (!TextUtils.isEmpty(DeviceIds.getUniqueId(this.appContext))) {
            xmsdkReport.setOaid(DeviceIds.getUniqueId(appContext));
        }
        AdcLog.debug("MiAdc.ReporterUtils", xmsdkReport.toString());

        // Sent before the mirror statistic, which uses EVENT_PAY, the code as num, an empty step
        // and ac xmsdk.
        xmsdkReport.send();
        sendStatistic("EVENT_PAY", String.valueOf(num), "", "xmsdk", "");
    }

    /**
     * 按类型打点
     *
     * @param reportType 上报类型
     * @param num        上报的结果码
     */
    public final void reportWithType(ReportType reportType, int num) {
        if (PatchProxy.proxy(new Object[]{reportType, num}, this, changeQuickRedirect, false, 321,
                new Class[]{ReportType.class, int.class}, void.class).isSupported) {
            return;
        }
        AdcLog.debug("MiAdc.ReporterUtils", "report---->" + num);
        XmsdkReport xmsdkReport = new XmsdkReport(this.appContext);
        // Same fields as reportPay, except the type comes from the caller and the statistic's
        // event name comes from getEventName.
        xmsdkReport.setType(reportType);
        xmsdkReport.setAppid(appId);
        xmsdkReport.setNum(String.valueOf(num));
        xmsdkReport.setClient("miadc");
        xmsdkReport.setCpChannel(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.setCID(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.ver = "MIO_SDK_ADC_1.5.5";
        xmsdkReport.index = this.sessionId;
        xmsdkReport.setMd5imei(DeviceIds.getEncodedDeviceId(appContext));
        if (SdkState.getInstance().userInfo != null) {
            xmsdkReport.setUid(String.valueOf(SdkState.getInstance().userInfo.uuid));
        }
        xmsdkReport.imei = DeviceIds.getDeviceId(appContext);
        if (!TextUtils.isEmpty(DeviceIds.getSerialId(this.appContext))) {
            xmsdkReport.setUdid(DeviceIds.getSerialId(appContext));
        }
        if (!TextUtils.isEmpty(DeviceIds.getUniqueId(this.appContext))) {
            xmsdkReport.setOaid(DeviceIds.getUniqueId(appContext));
        }
        AdcLog.debug("MiAdc.ReporterUtils", xmsdkReport.toString());

        xmsdkReport.send();
        sendStatistic(getEventName(reportType), String.valueOf(num), "", "xmsdk", "");
    }

    /**
     * 上报错误信息
     *
     * @param error 错误信息
     */
    public final void reportError(MiAdcError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 322, new Class[]{MiAdcError.class},
                void.class).isSupported) {
            return;
        }
        // error must be non-null, since errorCode is read before anything else.
        AdcLog.debug("MiAdc.ReporterUtils", "report---->" + error.errorCode);
        XmsdkReport xmsdkReport = new XmsdkReport(this.appContext);
        // Error reports use the LOGIN type, with errorCode as num.
        xmsdkReport.setType(ReportType.LOGIN);
        xmsdkReport.setAppid(appId);
        xmsdkReport.setNum("" + error.errorCode);
        xmsdkReport.setClient("miadc");
        xmsdkReport.setCpChannel(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.setCID(ChannelUtil.readChannelId(this.appContext));
        xmsdkReport.ver = "MIO_SDK_ADC_1.5.5";
        xmsdkReport.index = this.sessionId;
        xmsdkReport.setMd5imei(DeviceIds.getEncodedDeviceId(this.appContext));
        if (SdkState.getInstance().userInfo != null) {
            xmsdkReport.setUid(String.valueOf(SdkState.getInstance().userInfo.uuid));
        }
        xmsdkReport.imei = DeviceIds.getDeviceId(this.appContext);
        if (!TextUtils.isEmpty(DeviceIds.getSerialId(this.appContext))) {
            xmsdkReport.setUdid(DeviceIds.getSerialId(this.appContext));
        }
        if (!TextUtils.isEmpty(DeviceIds.getUniqueId(this.appContext))) {
            xmsdkReport.setOaid(DeviceIds.getUniqueId(this.appContext));
        }

        // Reuses an EXT already on the report, or attaches a new one, so exStack is always written
        // into a present block.
        EXT ext = xmsdkReport.getExt();
        if (ext == null) {
            ext = new EXT();
            xmsdkReport.setExt(ext);
        }
        ext.exStack = error.toJsonStr();
        AdcLog.debug("MiAdc.ReporterUtils", xmsdkReport.toString());

        xmsdkReport.send();
        // The statistic carries an empty num; Gson serialises the whole EXT, including the error
        // JSON, into extra.
        sendStatistic("EVENT_PAY", "", "", "xmsdk", jsonSerializer.toJson(ext));
    }

    /**
     * Builds the properties for page-view and click events and passes them to DeviceAdapter.track.
     * Every key except lang is always present, using an empty string when the input is empty or
     * null; lang is added only when the configuration has a locale.
     */
    private void sendEvent(String eventName, String curpageName, String extParam, String ac, String extra) {
        if (PatchProxy.proxy(new Object[]{eventName, curpageName, extParam, ac, extra}, this, changeQuickRedirect, false, 330,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> properties = new HashMap<>();
        MiAppInfo appInfo = MiAdc.appInfo;
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getGameVerName())) {
            properties.put("client_version", MiAdc.appInfo.getGameVerName());
        } else {
            properties.put("client_version", "");
        }
        properties.put("sdk_service_version", "");

        if (!TextUtils.isEmpty(DeviceIds.getUniqueId(appContext))) {
            properties.put("unionid", DeviceIds.getUniqueId(appContext));
        } else {
            properties.put("unionid", "");
        }
        // Reads the session id through getInstance(); since only init constructs an instance, that
        // is this same object.
        properties.put("sdk_sessionid", getInstance().sessionId);
        if (!TextUtils.isEmpty(extParam)) {
            properties.put("event_param", extParam);
        } else {
            properties.put("event_param", "");
        }
        if (!TextUtils.isEmpty(curpageName)) {
            properties.put("curpage_name", curpageName);
        } else {
            properties.put("curpage_name", "");
        }
        properties.put("curpage_id", "");
        properties.put("ac", ac);
        if (!TextUtils.isEmpty(extra)) {
            properties.put("extra", extra);
        } else {
            properties.put("extra", "");
        }
        Locale locale = appContext.getResources().getConfiguration().locale;
        if (locale != null) {
            properties.put("lang", locale.getLanguage());
        }
        DeviceAdapter.getInstance().track(eventName, properties);
    }

    /**
     * Tags the event with the SDK version and with mid when SdkState has a user, or an empty
     * string otherwise. step and extra default to empty strings, while num and ac are stored as
     * given.
     */
    public final void sendStatistic(String eventName, String num, String step, String ac, String extra) {
        if (PatchProxy.proxy(new Object[]{eventName, num, step, ac, extra}, this, changeQuickRedirect, false, 326,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("game_sdk_ver", "MIO_SDK_ADC_1.5.5");
        if (SdkState.getInstance().userInfo != null) {
            properties.put("mid", SdkState.getInstance().userInfo.mid);
        } else {
            properties.put("mid", "");
        }
        properties.put("num", num);

        if (!TextUtils.isEmpty(step)) {
            properties.put("step", step);
        } else {
            properties.put("step", "");
        }
        properties.put("ac", ac);

        if (!TextUtils.isEmpty(extra)) {
            properties.put("extra", extra);
        } else {
            properties.put("extra", "");
        }
        DeviceAdapter.getInstance().track(eventName, properties);
    }

    /**
     * 上报打开页面
     * eventtype:EVENT_PV
     *
     * @param curPage 当前页面
     */
    public final void reportPageView(String curPage) {
        if (PatchProxy.proxy(new Object[]{curPage}, this, changeQuickRedirect, false, 327, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Page views carry only the page name; event_param and extra stay empty.
        sendEvent("EVENT_PV", curPage, "", "gamesdkstat", "");

    }

    /**
     * 上报点击事件
     * eventtype:EVENT_CLICK
     *
     * @param curPage   当前页面
     * @param clickName 点击功能
     */
    public final void reportClick(String curPage, String clickName) {
        if (PatchProxy.proxy(new Object[]{curPage, clickName}, this, changeQuickRedirect, false, 328,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Passes empty login and pay types, so only setName is applied to the EventBean.
        reportClickEvent(curPage, clickName, "", "");
    }

    /**
     * 上报点击事件
     * eventtype:EVENT_CLICK
     *
     * @param curPage   当前页面
     * @param clickName 点击功能
     * @param loginType 登录类型
     * @param payType   支付方式
     */
    public final void reportClickEvent(String curPage, String clickName, String loginType, String payType) {
        if (PatchProxy.proxy(new Object[]{curPage, clickName, loginType, payType}, this, changeQuickRedirect, false, 329,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        EventBean bean = new EventBean();
        bean.setName(clickName);
        if (!TextUtils.isEmpty(loginType)) {
            bean.setLoginType(loginType);
        }
        if (!TextUtils.isEmpty(payType)) {
            bean.setPayType(payType);
        }
        // The bean's JSON becomes event_param; loginType and payType are set on it only when
        // non-empty.
        sendEvent("EVENT_CLICK", curPage, jsonSerializer.toJson(bean), "gamesdkstat", "");
    }

    /**
     * LOGIN, PAY and UPDATE map to EVENT_-prefixed names. Any other type keeps its upper-cased
     * toString() with no prefix, e.g. a type printing as abc gives ABC.
     */
    private String getEventName(ReportType reportType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reportType}, this, changeQuickRedirect, false, 331,
                new Class[]{ReportType.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String eventPay = reportType.toString().toUpperCase();
        switch (reportType) {
            case LOGIN:
                eventPay = "EVENT_LOGIN";
                break;
            case PAY:
                eventPay = "EVENT_PAY";
                break;
            case UPDATE:
                eventPay = "EVENT_UPDATE";
                break;
            default:
                break;
        }
        return eventPay;
    }
}
