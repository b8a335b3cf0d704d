/*
 * Sends analytics events through one OneTrack instance. init creates the instance, applies the
 * privacy consent flag, attaches fixed common properties, then registers a provider that computes
 * per-event properties. track forwards events only after init has run. The adapter is a single
 * process-wide object reached through getInstance.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.HashMap;
import java.util.Map;

/**
 * Обёртка над OneTrack: инициализация, общие и динамические свойства событий, отправка событий.
 */
public class DeviceAdapter {

    /**
     * Null until init runs. setDynamicProperties dereferences it without a check, so init must
     * assign it before that call.
     */
    public OneTrack oneTrack;

    private DeviceAdapter() {
    }



    /**
     * The instance is built when this nested class is first initialized, which the JVM does once
     * and thread-safely on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final DeviceAdapter instance = new DeviceAdapter();

        public static DeviceAdapter getInstance() {
            return instance;
        }
    }

    public static DeviceAdapter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Общие свойства, которые добавляются ко всем событиям.
     */

    private void setCommonProperties(Context context) {

        if (oneTrack == null) {
            return;
        }

        try {


            // These values are read once during init, so they are a snapshot and are not refreshed
            // per event.
            Map<String, Object> common = new HashMap<String, Object>();

            common.put("cid", ChannelStore.getChannel(context));
            // Concatenation turns a null carrier name into the text "null" rather than a null
            // value.
            common.put("carrier", "" + CarrierUtils.getCarrierName(context));

            common.put("ua", DeviceIds.getBuildInfo(context));
            common.put("sdk_jar_version", "MIO_SDK_ADC_1.5.5");

            common.put("gc_ram", DeviceIds.getTotalMemory(context));
            common.put("gc_rom", DeviceIds.getStorageSize());


            common.put("client", "miadc");


            oneTrack.setCommonProperty(common);



        } catch (Throwable t) {
            // Any failure is swallowed, so init continues and events go out without the common
            // properties.
            t.printStackTrace();
        }
    }

    /**
     * Инициализация OneTrack. Без согласия с политикой конфиденциальности сбор отключается.
     */

    public final void init(Context context, boolean privacyPolicyAccepted) {
        Configuration configuration =
                new Configuration.Builder()
                        .setAppId("ONETRACK_APP_ID")
                        .setMode(OneTrack.Mode.SDK)
                        .setChannel(ChannelStore.getChannel(context.getApplicationContext()))
                        .setInternational(false)
                        .setExceptionCatcherEnable(false)
                        .setUseCustomPrivacyPolicy(true)
                        .build();


        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);
        oneTrack.setCustomPrivacyPolicyAccepted(privacyPolicyAccepted);
        // setDisable is a static call, so the consent flag switches collection for the OneTrack
        // class, not only for this instance.
        OneTrack.setDisable(!privacyPolicyAccepted);
        OneTrack.setTestMode(false);
        OneTrack.setDebugMode(Config.isDebug());
        setCommonProperties(context.getApplicationContext());
        setDynamicProperties(context.getApplicationContext());
    }

    /**
     * Динамические свойства, добавляемые к каждому событию, кроме события политики конфиденциальности.
     */

    private void setDynamicProperties(Context context) {

        // The provider is called with each event name, so the user and session ids reflect the
        // state at send time, not at init.
        oneTrack.setDynamicCommonProperty(new OneTrack.ICommonPropertyProvider() {
            @Override
            public final Map<String, Object> getDynamicProperty(String s) {
                AdcLog.debug("addDynamicCommonProperty", "dynamic   eventName = " + s);
                // No dynamic properties are supplied for the event named onetrack_pa; null is
                // returned instead of a map.
                if ("onetrack_pa".equals(s)) {
                    return null;
                }


                // Empty string when no user is known; otherwise the uuid in decimal, e.g. 12345
                // becomes "12345".
                String uid = "";
                if (SdkState.getInstance().userInfo != null) {
                    uid = Long.toString(SdkState.getInstance().userInfo.uuid);
                }

                String sessionId = "";
                if (!TextUtils.isEmpty(AdcReporter.getInstance().sessionId)) {
                    sessionId = AdcReporter.getInstance().sessionId;
                }

                Map<String, Object> dynamic = new HashMap<String, Object>();
                dynamic.put("dev_appid", MiAdc.appId);
                dynamic.put("fuid", uid);
                dynamic.put("track_id", sessionId);

                return dynamic;
            }
        });

    }


    /**
     * Отправляет событие, если OneTrack уже создан.
     */

    public final void track(String s, HashMap<String, Object> map) {

        // Events tracked before init are dropped, not queued.
        if (oneTrack == null) {
            return;
        }
        oneTrack.track(s, map);

    }


}
