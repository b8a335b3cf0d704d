/*
 * Drains queued log lines on its own thread into a file, encrypting each line with DES and Base64
 * while also collecting the plain text in memory. When the caller has set finished and the queue
 * is empty, the loop ends. The collected text is then uploaded through LogFileUploader, and the
 * file is deleted on success or when the runtime cache is disabled. enqueue can feed messages from
 * another thread while run is looping.
 */
package com.xiaomi.adc;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.cache.log.RuntimeCache;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LogWriter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Taken from SdkState once a user is known; it stays null if none appears, and is passed as-is
     * to uploadLog.
     */
    private String userId;

    private LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();// 消息队列

    public boolean finished = false;
    public String filePath;

    private String uploadIndex;

    public LogWriter(String filePath, String uploadIndex) {
        this.filePath = filePath;
        this.uploadIndex = uploadIndex;
    }

    /**
     * 加密字符串
     *
     * @param src 原字符串
     * @return 返回加密后的字符串，加密失败时返回原字符串
     */
    private String encrypt(String src) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 348,
                new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // 创建一个DESKeySpec对象
            final String secretKey = "LOG_KEY_PLACEHOLDER";// 秘钥
            DESKeySpec desKeySpec = new DESKeySpec(secretKey.getBytes("UTF-8"));
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);

            // The ciphertext is Base64-encoded with NO_WRAP so each encrypted entry stays on a
            // single file line; any failure falls through to returning the plain input.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            return Base64.encodeToString(cipher.doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return src;
    }

    /**
     * 把日志放入消息队列
     */
    public void enqueue(final String log) {
        if (PatchProxy.proxy(new Object[]{log}, this, changeQuickRedirect, false, 344, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Non-blocking offer on an unbounded queue; messages offered after run has left its loop
        // are never written.
        queue.offer(log);
    }


    /**
     * 接收消息队列的消息，并写入本地；结束后进行上传
     */
    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 345, new Class[0], void.class).isSupported) {
            return;
        }
        String curTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.getDefault()).format(new Date());

        // Header order is encrypted uploadIndex, encrypted timestamp, then the version line in
        // plain text.
        appendToFile(filePath, encrypt("uploadIndex=" + uploadIndex) + "\n");
        appendToFile(filePath, encrypt(curTime) + "\n");
        // 日志版本
        appendToFile(filePath, "MIO_SDK_ADC_1.5.5\n");
        String killReason = "";
        String status = "";
        boolean oversize = false;
        StringBuffer total = new StringBuffer();
        // e.g. uploadIndex 5 starts total as uploadIndex=5&&<time>&&, and each accepted message
        // appends msg&&.
        total.append("uploadIndex=").append(uploadIndex).append("&&").append(curTime).append("&&");
        // The 100 ms poll timeout lets the loop re-check finished when nothing arrives; an
        // interrupt only leads to the next pass.
        while (!finished || queue.size() != 0) {
            String msg = null;
            try {
                msg = queue.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            if (!TextUtils.isEmpty(msg)) {
                // Caps collected text at 4*1024*1024 = 4194304 chars. Past that, messages are
                // neither written nor collected and only oversize is set, though status and
                // killReason still update.
                if (total.length() < 4 * 1024 * 1024) {
                    // The fuid line is written once, before the first message handled after
                    // SdkState has a user.
                    if (TextUtils.isEmpty(userId) && SdkState.getInstance().userInfo != null) {
                        userId = Long.toString(SdkState.getInstance().userInfo.uuid);
                        appendToFile(filePath, encrypt("fuid:" + userId) + "\n");
                    }
                    appendToFile(filePath, encrypt(msg) + "\n");
                    total.append(msg).append("&&");
                } else {
                    oversize = true;
                }

                // status is folded across messages, with each call getting the previous value;
                // killReason keeps only the value from the latest non-empty message.
                status = LogFileUploader.resolvePayResult(status, msg);
                killReason = LogFileUploader.classifyKillReason(msg, false);
            }
        }
        if (!TextUtils.isEmpty(uploadIndex)) {
            // e.g. killReason A with uploadIndex 5 gives A_5, and an empty killReason gives just
            // 5.
            killReason = TextUtils.isEmpty(killReason) ? uploadIndex : (killReason + "_" + uploadIndex);
        }

        if (RuntimeCache.getInstance().enabled) {
            String logcontent = total.toString();
            oversize = TextUtils.equals("Login_succeed", status) ? false : oversize;
            if (!TextUtils.isEmpty(logcontent)) {
                // On a failed upload the file is kept.
                boolean result = LogFileUploader.uploadLog(logcontent, status, killReason, userId, false, oversize);
                if (result) {
                    deleteFile();
                }
            }
        } else {
            deleteFile();
        }
    }

    /**
     * Opens, appends and closes the file for each line. IOExceptions are printed and swallowed, so
     * a failed line is lost.
     */
    private void appendToFile(String fileName, String content) {
        if (PatchProxy.proxy(new Object[]{fileName, content}, this, changeQuickRedirect, false, 346,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        FileWriter fileWriter = null;
        try {
            File record = new File(filePath);
            if (!record.exists()) {
                record.createNewFile();
            }
            fileWriter = new FileWriter(fileName, true);
            fileWriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void deleteFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 347, new Class[0], void.class).isSupported) {
            return;
        }
        File record = new File(filePath);
        record.delete();
    }
}
