/*
 * Decides whether the bound service should be updated by querying a remote update endpoint and
 * caching the answer in this singleton's fields. checkUpdate reads the installed service version,
 * then short-circuits on cached version data, the mustUpdate flag or the checked flag, so only the
 * first call reaches requestUpdateInfo. That method builds a device and account JSON payload,
 * encrypts and Base64-encodes it, POSTs it, and decodes the RSA-protected reply through
 * rsaDecrypt. getUid supplies the account id by asking the bound service on the shared executor
 * and waiting briefly. Public fields such as downloadPath and message expose the parsed reply to
 * callers.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final UpdateChecker INSTANCE = new UpdateChecker();
    /**
     * Set after the first request attempt, whether or not it succeeds, so later calls never query
     * the server again.
     */
    private boolean checked;
    /**
     * Once the reply's isMust is Y, checkUpdate returns true on each later call unless the
     * installed service is newer than the cached versionCode or its name equals versionNumber.
     */
    public boolean mustUpdate;
    public String downloadPath;
    public String versionNumber;
    /**
     * Kept as the raw string from the reply; parseVersionCode turns it into a number whenever it
     * is compared.
     */
    private String versionCode;
    private String versionSize;
    public String messagePage;
    public String message;

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the decrypted reply with an added error entry of false, or null when building,
     * encrypting, sending, decoding or parsing fails.
     */
    private JSONObject requestUpdateInfo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 439, new Class[0], JSONObject.class);
        if (patchProxyResult.isSupported) {
            return (JSONObject) patchProxyResult.result;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("msgType", "WlClientVersionUpdateService");
            jSONObject.put("upgradeMethod", "1");
            jSONObject.put("gameId", "" + MiAdc.appId);
            String imei = DeviceIds.getHashedDeviceId(MiAdc.appContext);
            // Optional fields such as imei and uid are left out entirely when empty rather than
            // sent as blanks.
            if (!TextUtils.isEmpty(imei)) {
                jSONObject.put("imei", imei);
            }
            // getUid can block this thread for up to 500 ms while it waits on the service.
            String uid = getUid();
            if (!TextUtils.isEmpty(uid)) {
                jSONObject.put("uid", uid);
                // uid and fuid carry the same value.
                jSONObject.put("fuid", uid);
            }
            jSONObject.put("bid", "702");
            jSONObject.put("cid", ChannelStore.getChannel(MiAdc.appContext));
            jSONObject.put("sdk", "" + Build.VERSION.SDK_INT);
            jSONObject.put("ua", DeviceIds.getBuildInfo(MiAdc.appContext));
            jSONObject.put("platform", "android");
            jSONObject.put("versionCode", "" + MiAdc.serviceVersionCode);
            jSONObject.put("vn", MiAdc.serviceVersionName);
            jSONObject.put("os", Build.VERSION.INCREMENTAL);
            jSONObject.put("la", "cn");
            jSONObject.put("co", "zh");
            jSONObject.put("carrier", DeviceIds.getCarrierName(MiAdc.appContext));
            jSONObject.put("jar", "MIO_SDK_ADC_1.5.5");
            AdcLog.debug("MiAdc", jSONObject.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        byte[] body;
        try {
            // The JSON text is encrypted by CryptoUtil under the given key bytes, then
            // Base64-encoded below to form the POST body.
            body = CryptoUtil.encrypt(jSONObject.toString().getBytes(), "cn.wali.YF.Oss.c".getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        String checkUrl = EndpointConfig.updateUrl;
        HttpRequest request = HttpRequest.create(checkUrl, HttpRequest.HttpMethod.POST, Base64.encodeToString(body, Base64.DEFAULT).getBytes(), null, false);
        HttpClient client = new HttpClient();
        HttpResponse response = null;
        try {
            // A failed execute leaves response null, which makes the method return null just
            // after.
            response = client.execute(request);
        } catch (Exception exception) {
            exception.printStackTrace();
            try {
                new JSONObject().put("error", "true");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        if (response == null) {
            return null;
        }
        try {
            // The reply is Base64 text wrapping RSA-encrypted JSON, so it is decoded, decrypted
            // block by block, and read as UTF-8.
            byte[] decodeBody = UpdateChecker.rsaDecrypt(Base64.decode(new String(response.body), Base64.DEFAULT));
            JSONObject jSONObject2 = new JSONObject(new String(decodeBody, "UTF-8"));
            jSONObject2.put("error", "false");
            AdcLog.info("MiAdc", "update result=" + jSONObject2.toString());
            return jSONObject2;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the account uuid as a string, or an empty string when none is available.
     */
    private String getUid() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 440, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A one-element array lets the anonymous Runnable write the result back, since captured
        // locals must be effectively final.
        final String[] stringArray = new String[]{"" + ""};
        // With a positive service version the bound service is asked; otherwise the uuid from the
        // login result cached in SdkState is used.
        if (MiAdc.serviceVersionCode > 0) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            MiAdc.getExecutor().submit(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    IGameCenterSDK serviceBinder = AdcConnection.getSdk();
                    AdcLog.info("MiAdc", "getUid : service connected");
                    if (serviceBinder != null) {
                        try {
                            AdcLog.info("MiAdc", "getUid : start getDrariroProps");
                            MilinkAccountProps drariroAccountProps = serviceBinder.getDrariroProps("" + MiAdc.appId);
                            AdcLog.info("MiAdc", "getUid : getDrariroProps end");
                            if (drariroAccountProps != null) {
                                AdcLog.info("MiAdc", "service Uid : " + drariroAccountProps.getUuid());
                                stringArray[0] = "" + drariroAccountProps.getUuid();
                                // The latch is released only when props come back; a null binder,
                                // null props or an exception leaves the caller waiting the full
                                // timeout.
                                countDownLatch.countDown();
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });
            try {
                AdcLog.info("MiAdc", "latch.await");
                // Waits at most 500 ms; on timeout the method returns whatever the array holds,
                // normally the empty default.
                countDownLatch.await(500L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            AdcLog.info("MiAdc", "latch.await end");
        } else if (SdkState.getInstance().userInfo != null) {
            AdcLog.info("MiAdc", "local uid : " + SdkState.getInstance().userInfo.uuid);
            stringArray[0] = "" + SdkState.getInstance().userInfo.uuid;
        }
        return stringArray[0];
    }

    /**
     * Returns true when an update should be offered. Being synchronized, concurrent callers run
     * one at a time over the same cached fields and the single request.
     */
    public final synchronized boolean checkUpdate(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 438, new Class[]{Context.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // The installed service version is refreshed on every call and stored in MiAdc, where
        // getUid and requestUpdateInfo read it.
        MiAdc.serviceVersionCode = ServiceVerifier.getServiceVersion(context);
        AdcLog.info("MiAdc", "service version : " + MiAdc.serviceVersionCode);
        // If a previous reply is cached and the installed service is newer, no update is needed;
        // for example, cached versionCode 120 with installed 130 returns false.
        if (!TextUtils.isEmpty(versionCode) && MiAdc.serviceVersionCode > parseVersionCode(versionCode)) {  //对比versionCode中的值
            return false;
        }

        // Matching version names also mean the installed service is already the one offered.
        if (!TextUtils.isEmpty(versionNumber) && TextUtils.equals(versionNumber, MiAdc.serviceVersionName)) {
            return false;
        }

        if (mustUpdate) {
            return true;
        }
        // After the one request has been made, a later call without mustUpdate returns false.
        if (checked) {
            if (SdkState.isCloudServiceInstalled(context) && MiAdc.serviceVersionCode >= 7000500L) {
                return false;
            }
            return false;
        }
        JSONObject updateJSONOb = requestUpdateInfo();
        // Set before the reply is checked, so a failed or empty request is not retried.
        checked = true;
        if (updateJSONOb == null) {
            return false;
        }
        if (updateJSONOb.optBoolean("error", false)) {
            return false;
        }
        // A nonzero return code or a reply without a vn object means no update is on offer.
        if (updateJSONOb.optInt("return") != 0) {
            return false;
        }
        if (!updateJSONOb.has("vn")) {
            AdcLog.debug("MiAdc", "无可用更新");
            return false;
        }
        AdcLog.debug("MiAdc", "有新的可用升级");
        JSONObject version = updateJSONOb.optJSONObject("vn");
        // Only the exact string Y marks the update as mandatory.
        mustUpdate = "Y".equals(version.optString("isMust"));
        downloadPath = version.optJSONObject("downloadFile").optString("downloadPath");
        if (downloadPath != null) {
            downloadPath = downloadPath.trim();
        }
        versionNumber = version.optString("versionNumber");
        versionCode = version.optString("versionCode");
        versionSize = version.optString("versionSize");
        messagePage = version.optString("messagePage");
        // messagePage and message arrive Base64-encoded and are stored as decoded text.
        messagePage = new String(Base64Util.decode(messagePage));
        message = version.optString("message");
        message = new String(Base64Util.decode(message));
        // A versionCode that is not a number parses to Long.MAX_VALUE, so this test never rejects
        // it.
        if (MiAdc.serviceVersionCode > parseVersionCode(versionCode)) {
            return false;
        }
        // An update is offered unless the cloud-service package is a system app and the service
        // version is at least 7000500; a mandatory update is offered regardless. For example,
        // version 7000400 gives true, while 7000600 with the package installed gives false unless
        // isMust was Y.
        return !SdkState.isCloudServiceInstalled(context) || MiAdc.serviceVersionCode < 7000500L || mustUpdate;
    }

    /**
     * Unparseable input, including an empty string, becomes Long.MAX_VALUE, which no installed
     * version can exceed.
     */
    private static long parseVersionCode(String code) {
        try {
            return Long.parseLong(code);
        } catch (NumberFormatException exception) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Decrypts with the embedded public key in RSA/ECB/PKCS1Padding; mode 2 passed to init is
     * Cipher.DECRYPT_MODE.
     */
    private static byte[] rsaDecrypt(byte[] buffer) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{buffer}, null, changeQuickRedirect, true, 441, new Class[]{byte[].class}, byte[].class);
        if (patchProxyResult.isSupported) {
            return (byte[]) patchProxyResult.result;
        }
        byte[] keyBytes = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJWq9Sbn7TstkJfJrv6C4RspQFGDkHucIbc44dUBGuwOkzPz8oyZ4eKCD8R9knwcMqBjKUZa37bsC6v+N5fmSrSR5l/MH8tcvyqgAi9ahpoA83V6aq9GARUzAKkH0mTfrhqgGZqKdz2y9X5/XLE/sjCnkDb26wLL2LjQlL3dBNNQIDAQAB".getBytes(), Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        final String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";
        final int MAX_DECRYPT_BLOCK = 128;
        Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
        cipher.init(2, publicKey);
        int inputLength = buffer.length;
        int blockIndex = 0;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int offSet = 0;
        // Decrypt block by block, at most 128 bytes per RSA block
        while (inputLength - offSet > 0) {
            byte[] b;
            if (inputLength - offSet > MAX_DECRYPT_BLOCK) {
                b = cipher.doFinal(buffer, offSet, MAX_DECRYPT_BLOCK);
            } else {
                b = cipher.doFinal(buffer, offSet, inputLength - offSet);
            }
            outputStream.write(b, 0, b.length);
            blockIndex++;
            // Offsets advance in 128-byte steps: a 300-byte input is read as 128, 128 and 44 bytes
            // at offsets 0, 128 and 256.
            offSet = blockIndex * MAX_DECRYPT_BLOCK;
        }
        // The decrypted blocks are joined in input order.
        byte[] outBuffer = outputStream.toByteArray();
        outputStream.close();
        return outBuffer;
    }
}
