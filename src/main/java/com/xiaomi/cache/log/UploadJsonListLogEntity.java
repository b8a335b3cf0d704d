/*
 * Wraps a list of log entries so that Gson serialises the batch as one object with a logList
 * array.
 */
package com.xiaomi.cache.log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.util.ArrayList;

public class UploadJsonListLogEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<UploadJsonLogEntity> logList = new ArrayList<>();

    /**
     * Returns the live list, so entries added to it are included in the next serialisation.
     */
    public ArrayList<UploadJsonLogEntity> getLogList() {
        return this.logList;
    }

    public void setLogList(ArrayList<UploadJsonLogEntity> logList) {
        this.logList = logList;
    }
}
