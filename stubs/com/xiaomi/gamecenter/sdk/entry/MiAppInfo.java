// Stand-in for the game-center SDK's app description (see IGameCenterSDK): what the pay SDK sends
// the service about the game.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    /** Version code of the verified game-center service, 0 when it is absent or not trusted. */
    public static long sServiceVerCode;

    private final String gameVerName;

    public MiAppInfo(String gameVerName) {
        this.gameVerName = gameVerName;
    }

    public String getGameVerName() {
        return gameVerName;
    }
}
