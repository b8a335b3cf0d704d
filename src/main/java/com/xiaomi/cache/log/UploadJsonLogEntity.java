/*
 * Holds one log record for upload. Its values are copied once from a Builder whose public fields
 * the caller fills directly, and the object cannot be changed afterwards. Gson serialises the
 * private fields under their own names.
 */
package com.xiaomi.cache.log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

public class UploadJsonLogEntity {
    private final String extra;
    private final String fuid;
    private final String game;
    private final String imei;
    private final String level;
    private final String migameDeviceId;
    private final String msg;
    private final String network;
    private final String oaid;
    private final int pid;
    private final long timestamp;
    private final long tid;
    private final String ua;
    public final String event;
    private final String subevent;
    private final String version;

    /**
     * Copies each Builder field without checks, so unset strings stay null and unset numbers stay
     * 0; by default Gson leaves null fields out of its output.
     */
    public UploadJsonLogEntity(Builder builder) {
        this.migameDeviceId = builder.migameDeviceId;
        this.fuid = builder.fuid;
        this.imei = builder.imei;
        this.oaid = builder.oaid;
        this.pid = builder.pid;
        this.tid = builder.tid;
        this.level = builder.level;
        this.timestamp = builder.timestamp;
        this.version = builder.version;
        this.ua = builder.ua;
        this.network = builder.network;
        this.event = builder.event;
        this.subevent = builder.subevent;
        this.msg = builder.msg;
        this.extra = builder.extra;
        this.game = builder.game;
    }

    /**
     * Plain field holder with no build method: fill it, then pass it to the UploadJsonLogEntity
     * constructor. Changes made to it after that do not affect the built entity.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String event;
        public String extra;
        public String fuid;
        public String game;
        public String imei;
        public String level;
        public String migameDeviceId;
        public String msg;
        public String network;
        public String oaid;
        public int pid;
        public long timestamp;
        public long tid;
        public String ua;
        public String subevent;
        public String version;
    }
}
