// Stand-in for the game-center report SDK (see ReportManager): a report is filled in and send()
// sends nothing.
package com.wali.gamecenter.report.model;

import android.content.Context;

import com.wali.gamecenter.report.ReportType;

/**
 * The constructor ignores its context and send() does nothing, so a filled-in report only keeps
 * its fields, part of which toString shows.
 */
public class XmsdkReport {
    public String ver;
    public String index;
    public String imei;
    private ReportType type;
    private String appid, num, client, cpChannel, cid, md5imei, uid, udid, oaid;
    private EXT ext;

    public XmsdkReport(Context context) {
    }

    public void setType(ReportType type) {
        this.type = type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCpChannel(String cpChannel) {
        this.cpChannel = cpChannel;
    }

    public void setCID(String cid) {
        this.cid = cid;
    }

    public void setMd5imei(String md5imei) {
        this.md5imei = md5imei;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public EXT getExt() {
        return ext;
    }

    public void setExt(EXT ext) {
        this.ext = ext;
    }

    public void send() {
    }

    @Override
    public String toString() {
        return "XmsdkReport{type=" + type + ", appid=" + appid + ", num=" + num + ", index=" + index + '}';
    }
}
