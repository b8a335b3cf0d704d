// Stand-in for the game-center SDK's long-link account (see IGameCenterSDK).
package com.xiaomi.gamecenter.sdk.account;

public class MilinkAccountProps {
    private final long uuid;

    public MilinkAccountProps(long uuid) {
        this.uuid = uuid;
    }

    public long getUuid() {
        return uuid;
    }
}
