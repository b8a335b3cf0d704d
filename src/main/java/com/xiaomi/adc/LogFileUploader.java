/*
 * Reads an on-disk log file, decrypts it line by line, and uploads it as one pay-log entry,
 * deleting the file once it is handled. run() builds the text and collects the header values (SDK
 * version, uploadIndex, fuid) plus the pay result and kill reason. It then passes them to
 * uploadLog, which wraps the text in an entity from buildLogEntity and sends it through the shared
 * LogUploader. Every method first asks PatchProxy; when that reports isSupported, its result is
 * returned instead of running the body.
 */
package com.xiaomi.adc;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.cache.log.HttpResult;
import com.xiaomi.cache.log.LogUploader;
import com.xiaomi.cache.log.ResponseStatus;
import com.xiaomi.cache.log.UploadJsonListLogEntity;
import com.xiaomi.cache.log.UploadJsonLogEntity;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class LogFileUploader implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the first "uploadIndex=" line that run() reads, and kept on the instance, so a
     * later run() on the same object keeps the first value found.
     */
    private String uploadIndex;
    private String filePath;
    private boolean logFromFile;

    public LogFileUploader(String filePath, boolean logFromFile) {
        this.filePath = filePath;
        this.logFromFile = logFromFile;
    }

    /**
     * Returns true only when the uploader gives back a non-null result whose statusCode equals
     * ResponseStatus.SUCCESS; any other outcome returns false.
     */
    public static boolean uploadLog(String log, String payResult, String fileName, String fuid, boolean logFromFile, boolean logTooLong) {
        Object[] objArr = new Object[6];
        objArr[0] = log;
        objArr[1] = payResult;
        objArr[2] = fileName;
        objArr[3] = fuid;
        objArr[4] = logFromFile ? (byte) 1 : (byte) 0;
        objArr[5] = logTooLong ? (byte) 1 : (byte) 0;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 350, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String tag = logFromFile ? "file_log" : "runtime";
        if (!TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(tag)) {
                tag = fileName;
            } else {
                tag = tag + "_" + fileName;
            }
        }
        // Spaces are removed and newlines become "&&", the same separator run() puts between
        // lines, before buildLogEntity encrypts the text.
        UploadJsonLogEntity buildLogEntity = buildLogEntity("E", "MiADC_PAY_LOG", payResult, log.replaceAll(" ", "").replaceAll("\n", "&&"), logTooLong ? tag + "_strTooLong" : tag, fuid, System.currentTimeMillis());
        UploadJsonListLogEntity uploadJsonListLogEntity = new UploadJsonListLogEntity();
        uploadJsonListLogEntity.getLogList().add(buildLogEntity);
        HttpResult result = LogUploader.getInstance().upload(uploadJsonListLogEntity);
        return (result == null || result.statusCode != ResponseStatus.SUCCESS) ? false : true;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing or zero-length file is left untouched and nothing is uploaded.
        File file = new File(this.filePath);
        if (file.exists()) {
            if (file.length() != 0) {
                StringBuffer stringBuffer = new StringBuffer();
                FileInputStream fileInputStream = null;
                LineNumberReader lineNumberReader = null;
                String payResult = "";
                String killReason = "";
                String fuid = "";
                String sdkVersion = "";
                boolean logTooLong = false;
                try {
                    fileInputStream = new FileInputStream(this.filePath);
                    lineNumberReader = new LineNumberReader(new InputStreamReader(fileInputStream));
                    String readLine = lineNumberReader.readLine();
                    while (readLine != null) {
                        // Lines that fail to decrypt come back unchanged, so plain-text lines are
                        // still scanned and kept.
                        readLine = decryptLine(readLine);
                        // The isEmpty guards on these three fields mean only the first matching
                        // line sets each value, and later matches are ignored.
                        if (TextUtils.isEmpty(sdkVersion) && readLine.startsWith("MIO_SDK_ADC_")) {
                            sdkVersion = readLine;
                        }
                        if (TextUtils.isEmpty(this.uploadIndex) && readLine.startsWith("uploadIndex=")) {
                            this.uploadIndex = readLine.replace("uploadIndex=", "");
                        }
                        if (TextUtils.isEmpty(fuid) && readLine.startsWith("fuid:")) {
                            fuid = readLine.replace("fuid:", "");
                        }
                        // The size is checked before each append, so the last line added can push
                        // the buffer past 4194304 chars. After that every further line is dropped,
                        // but logTooLong is set and the line is still scanned for pay result and
                        // kill reason.
                        if (stringBuffer.length() < 4194304) {
                            stringBuffer.append(readLine);
                            stringBuffer.append("&&");
                        } else {
                            logTooLong = true;
                        }
                        payResult = resolvePayResult(payResult, readLine);
                        // Reassigned on every line, so only the classification of the last line
                        // read remains when the loop ends.
                        killReason = classifyKillReason(readLine, true);
                        readLine = lineNumberReader.readLine();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (lineNumberReader != null) {
                            lineNumberReader.close();
                        }
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Only a file whose first "MIO_SDK_ADC_" line is exactly "MIO_SDK_ADC_1.5.5" is
                // uploaded. This is the version that buildLogEntity stamps. Any other file, or one
                // with no version line, is deleted without upload.
                if (TextUtils.equals(sdkVersion, "MIO_SDK_ADC_1.5.5")) {
                    // Tag is "<killReason>_<uploadIndex>", or whichever of the two is present
                    String tag = this.uploadIndex;
                    if (!TextUtils.isEmpty(tag)) {
                        tag = TextUtils.isEmpty(killReason) ? tag : killReason + "_" + tag;
                    } else {
                        tag = killReason;
                    }
                    // An empty buffer can occur here if reading failed before any line was
                    // appended; such a file is simply deleted.
                    if (TextUtils.isEmpty(stringBuffer)) {
                        file.delete();
                        return;
                    } else {
                        if (this.logFromFile) {
                            stringBuffer.append("this log come form file");
                        }
                        String log = stringBuffer.toString();
                        if (TextUtils.equals("PayResultSucceed", payResult)) {
                            // A successful payment clears the flag, so its tag never gets the
                            // "_strTooLong" suffix even when lines were dropped.
                            logTooLong = false;
                        }
                        // The file is deleted only after a successful upload; when uploadLog
                        // returns false, the file stays on disk.
                        if (uploadLog(log, payResult, tag, fuid, this.logFromFile, logTooLong)) {
                            file.delete();
                            return;
                        }
                        return;
                    }
                }
                file.delete();
                return;
            }
        }
    }

    /**
     * Folds one log line into the pay result found so far. Example: "x PayResultFailed:timeout"
     * returns "timeout", and a line with "PayResultSucceed" returns "PayResultSucceed". Any other
     * non-empty line keeps the previous result, or yields "PayInterrupted" if there was none yet.
     * An empty line returns the previous value unchanged.
     */
    public static String resolvePayResult(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 351, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        if (str2.contains("PayResultFailed:")) {
            // Takes the text after the first "PayResultFailed:" and removes any further copies of
            // that marker from it.
            return str2.substring(str2.indexOf("PayResultFailed:") + "PayResultFailed:".length()).replace("PayResultFailed:", "");
        } else if (str2.contains("PayResultSucceed")) {
            return "PayResultSucceed";
        } else {
            if (TextUtils.isEmpty(str)) {
                return "PayInterrupted";
            }
            return str;
        }
    }

    /**
     * A "binderDied:" line gives "killGame" in every case, while "UIInterruptReport:" gives
     * "mayKillGame" only when boolFromFile is true. Any other line gives "".
     */
    public static String classifyKillReason(String str, boolean boolFromFile) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Byte.valueOf(boolFromFile ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 352, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (str.contains("binderDied:")) {
            return "killGame";
        }
        if (boolFromFile && str.contains("UIInterruptReport:")) {
            return "mayKillGame";
        }
        return "";
    }

    // Decrypts a Base64-encoded DES log line; returns the line unchanged if that fails.
    private String decryptLine(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 353, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            DESKeySpec dESKeySpec = new DESKeySpec("RuntimeLogWriter".getBytes("UTF-8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            // Flag 2 is Base64.NO_WRAP. Mode 2 in init is Cipher.DECRYPT_MODE, and new String
            // decodes the bytes with the platform default charset.
            byte[] decode = Base64.decode(str, 2);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(2, generateSecret);
            byte[] decrypted = instance.doFinal(decode);
            return new String(decrypted);
        } catch (Exception e) {
            return str;
        }
    }

    private static UploadJsonLogEntity buildLogEntity(String level, String event, String subevent, String msg, String tag, String fuid, long timestamp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{level, event, subevent, msg, tag, fuid, new Long(timestamp)}, null, changeQuickRedirect, true, 354, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE}, UploadJsonLogEntity.class);
        if (proxy.isSupported) {
            return (UploadJsonLogEntity) proxy.result;
        }
        // Both the unique id and the message are encrypted with EndpointConfig.secretKey and then
        // Base64-encoded, but only when non-empty. If encryption throws, the plain value is left
        // in place and still sent.
        String uniqueId = DeviceIds.getUniqueId(MiAdc.appContext);
        if (!TextUtils.isEmpty(uniqueId)) {
            try {
                uniqueId = Base64Utils.base64Encode(CryptoUtil.encrypt(uniqueId, EndpointConfig.secretKey.getBytes("UTF-8")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            try {
                msg = Base64Utils.base64Encode(CryptoUtil.encrypt(msg, EndpointConfig.secretKey.getBytes("UTF-8")));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        UploadJsonLogEntity.Builder builder = new UploadJsonLogEntity.Builder();
        builder.fuid = fuid;
        builder.imei = DeviceIds.getHashedDeviceId(MiAdc.appContext);
        builder.oaid = uniqueId;
        builder.pid = android.os.Process.myPid();
        builder.tid = Thread.currentThread().getId();
        builder.level = level;
        builder.event = event;
        builder.subevent = subevent;
        builder.msg = msg;
        builder.migameDeviceId = "";
        // The tag built by uploadLog travels in the extra field of the entity.
        builder.extra = tag;
        builder.timestamp = timestamp;
        builder.ua = DeviceIds.getBuildInfo(MiAdc.appContext);
        builder.version = "MIO_SDK_ADC_1.5.5";
        builder.network = DeviceIds.getNetworkType(MiAdc.appContext);
        builder.game = Long.toString(MiAdc.appId.longValue());
        // The builder's own patch hook is checked before construction; if it reports isSupported,
        // its entity is returned instead of a new one.
        PatchProxyResult buildProxy = PatchProxy.proxy(new Object[0], builder, UploadJsonLogEntity.Builder.changeQuickRedirect, false, 577, new Class[0], UploadJsonLogEntity.class);
        if (buildProxy.isSupported) {
            return (UploadJsonLogEntity) buildProxy.result;
        }
        return new UploadJsonLogEntity(builder);
    }
}
