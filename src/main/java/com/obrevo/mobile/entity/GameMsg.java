/*
 * Mutable holder for one snapshot of network and frame statistics, error text included, filled
 * through setters and read through getters with no logic or validation between them.
 */
package com.obrevo.mobile.entity;

public class GameMsg {
    /**
     * These int counters are 0 until set, and no setter checks ranges, so negative or stale values
     * pass straight through to readers.
     */
    private int bitrate, renderFps, decodeFps, packetLossCont,packetLossTime,serverFps;
    /**
     * fps is a long and independent of the int renderFps, decodeFps and serverFps, so setting one
     * leaves the others unchanged.
     */
    private long netWorkDelay, netWorkDelayUDP, nowTime, fps, decodecTime;
    private String errorMsg;
    private long bandWidth;
    /**
     * Kept exactly as passed; no range or unit is enforced here.
     */
    private double packetLossRate;


    public long getBandWidth() {
        return bandWidth;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getDecodeFps() {
        return decodeFps;
    }

    public long getDecodecTime() {
        return decodecTime;
    }

    /**
     * Stays null until setErrorMsg is called, so callers must handle a null error text.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public long getFps() {
        return fps;
    }


    public long getNetWorkDelay() {
        return netWorkDelay;
    }


    public long getNetWorkDelayUDP() {
        return netWorkDelayUDP;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getPacketLossCont() {
        return packetLossCont;
    }

    public double getPacketLossRate() {
        return packetLossRate;
    }

    public int getPacketLossTime() {
        return packetLossTime;
    }

    public int getRenderFps() {
        return renderFps;
    }

    public int getServerFps() {
        return serverFps;
    }

    public void setBandWidth(long bandWidth) {
        this.bandWidth = bandWidth;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDecodeFps(int decodeFps) {
        this.decodeFps = decodeFps;
    }

    public void setDecodecTime(long decodecTime) {
        this.decodecTime = decodecTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFps(long fps) {
        this.fps = fps;
    }

    public void setNetWorkDelay(long netWorkDelay) {
        this.netWorkDelay = netWorkDelay;
    }

    public void setNetWorkDelayUDP(long netWorkDelayUDP) {
        this.netWorkDelayUDP = netWorkDelayUDP;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPacketLossCont(int packetLossCont) {
        this.packetLossCont = packetLossCont;
    }

    public void setPacketLossRate(double packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public void setPacketLossTime(int packetLossTime) {
        this.packetLossTime = packetLossTime;
    }

    public void setRenderFps(int renderFps) {
        this.renderFps = renderFps;
    }

    public void setServerFps(int serverFps) {
        this.serverFps = serverFps;
    }
}
