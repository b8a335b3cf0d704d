// Stand-in for the game-center SDK's entry type (see IGameCenterSDK): only its class loader is
// used, to unpack the bundles the service sends.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppEntry {
}
