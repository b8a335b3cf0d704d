/*
 * Every field is read once in the constructor and then only exposed through getters, so a built
 * object does not change. Because it is Serializable, it can travel as an Intent extra;
 * NotificationBroadcastReceiver reads it back that way from "current_result".
 */
package com.valletro.upgrade.aphrodite.upgrade;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The new version the update server offers (the "vn" object of its answer). The object's JSON is
 * kept as the new-version info, from which the result can be rebuilt.
 */
public class KnightsSelfUpdateResult implements Serializable {
    private final int versionCode;
    private final String versionName;
    private final String downloadUrl;
    private final String fileSize;
    private final boolean forceUpdate;
    private final String message;
    private final String description;
    private final String newVersionInfo;

    /**
     * Missing keys don't throw: optInt gives 0, optString an empty string and optBoolean false. An
     * answer without versionCode therefore yields version 0 rather than an error.
     */
    public KnightsSelfUpdateResult(JSONObject json) {
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        downloadUrl = json.optString("downloadUrl");
        fileSize = json.optString("fileSize");
        forceUpdate = json.optBoolean("forceUpdate");
        message = json.optString("message");
        description = json.optString("description");
        // The whole JSON object is kept as text, including keys this class never reads, so a new
        // result can be built from it.
        newVersionInfo = json.toString();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public String getNewVersionInfo() {
        return newVersionInfo;
    }
}
