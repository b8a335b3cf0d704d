// Stand-in for the long-link channel SDK (DrariRo, not served): one packet of the channel, a
// command and its protobuf bytes.
package com.mi.drariro.sdk.aidl;

public class PacketData {
    private String command;
    private byte[] data;
    private boolean needCached;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isNeedCached() {
        return needCached;
    }

    public void setNeedCached(boolean needCached) {
        this.needCached = needCached;
    }
}
