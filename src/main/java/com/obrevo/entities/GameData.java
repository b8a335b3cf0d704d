/*
 * Mutable, Serializable bean of per-session numbers and strings: address fields, frame rates,
 * codec type, bandwidth, delays, loss counts and an error message. It holds no logic: each getter
 * returns its field and each setter overwrites it with no check, so whoever fills it decides units
 * and ranges. Fields start at Java defaults (0, 0.0 or null), so an unset metric reads the same as
 * a real zero. Every field is a primitive or a String, so the whole object serializes without
 * extra handling.
 */
package com.obrevo.entities;

import java.io.Serializable;

/**
 * desc : 游戏显示信息
 */
public class GameData implements Serializable {


    /**
     * Address and port are both kept as Strings, so a port is never parsed or range-checked here.
     */
    private String gsIp;
    private String gsPort;
    private String machineRoom;

    private long audioLost;

    /**
     * These two list fields are plain Strings; any separator or element format is set by the code
     * that builds them, and nothing here splits or validates it.
     */
    private String catonTimeList;
    private String audioCatonList;
    private int audioCatonTime;
    private String connectType;
    /**
     * Stored as int with no unit attached; a value is kept exactly as passed to setBitrate.
     */
    private int bitrate;

    private int decodeFps;
    private int renderFps;
    private String codecType;
    /**
     * bandWidth and the two delay fields are longs set independently; netWorkDelayUDP is never
     * derived from netWorkDelay or the other way round.
     */
    private long bandWidth;
    private long netWorkDelay;
    private long netWorkDelayUDP;
    private int serverFps;
    private long decodecTime;
    private long catonTime;
    private long nowTime;
    /**
     * packetLossRate is a double while the loss time and count are ints; no range is enforced, so
     * a rate of 0.05 or 5.0 is stored as given.
     */
    private double packetLossRate;
    private int packetLossTime;
    private int dropFrames;
    /**
     * fps is a long, unlike the int decodeFps, renderFps and serverFps; callers reading several
     * frame rates must widen or narrow types themselves.
     */
    private long fps;

    private int packetLossCont;
    /**
     * Null until setErrorMsg is called; callers must check for null before use.
     */
    private String errorMsg;
    public int getPacketLossCont() {
        return packetLossCont;
    }

    public void setPacketLossCont(int packetLossCont) {
        this.packetLossCont = packetLossCont;
    }

    public double getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(double packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getPacketLossTime() {
        return packetLossTime;
    }

    public void setPacketLossTime(int packetLossTime) {
        this.packetLossTime = packetLossTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getCatonTime() {
        return catonTime;
    }

    public void setCatonTime(long catonTime) {
        this.catonTime = catonTime;
    }

    public String getCatonTimeList() {
        return catonTimeList;
    }

    public void setCatonTimeList(String catonTimeList) {
        this.catonTimeList = catonTimeList;
    }

    public int getAudioCatonTime() {
        return audioCatonTime;
    }

    public void setAudioCatonTime(int audioCatonTime) {
        this.audioCatonTime = audioCatonTime;
    }

    public String getAudioCatonList() {
        return audioCatonList;
    }

    public void setAudioCatonList(String audioCatonList) {
        this.audioCatonList = audioCatonList;
    }

    public long getAudioLost() {
        return audioLost;
    }

    public void setAudioLost(long audioLost) {
        this.audioLost = audioLost;
    }

    public int getDropFrames() {
        return dropFrames;
    }

    public void setDropFrames(int dropFrames) {
        this.dropFrames = dropFrames;
    }

    public long getFps() {
        return fps;
    }

    public void setFps(long fps) {
        this.fps = fps;
    }

    public long getDecodecTime() {
        return decodecTime;
    }

    public void setDecodecTime(long decodecTime) {
        this.decodecTime = decodecTime;
    }

    public int getServerFps() {
        return serverFps;
    }

    public void setServerFps(int serverFps) {
        this.serverFps = serverFps;
    }

    public long getNetWorkDelayUDP() {
        return netWorkDelayUDP;
    }

    public void setNetWorkDelayUDP(long netWorkDelayUDP) {
        this.netWorkDelayUDP = netWorkDelayUDP;
    }

    public long getNetWorkDelay() {
        return netWorkDelay;
    }

    public void setNetWorkDelay(long netWorkDelay) {
        this.netWorkDelay = netWorkDelay;
    }

    public long getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(long bandWidth) {
        this.bandWidth = bandWidth;
    }


    public String getCodecType() {
        return codecType;
    }

    public void setCodecType(String codecType) {
        this.codecType = codecType;
    }

    public int getRenderFps() {
        return renderFps;
    }

    public void setRenderFps(int renderFps) {
        this.renderFps = renderFps;
    }

    public int getDecodeFps() {
        return decodeFps;
    }

    public void setDecodeFps(int decodeFps) {
        this.decodeFps = decodeFps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }


}
