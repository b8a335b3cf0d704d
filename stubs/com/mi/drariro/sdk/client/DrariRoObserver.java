// Stand-in for the long-link channel SDK (DrariRo, not served): state changes of the link
// (login state 2 = logged in on the channel).
package com.mi.drariro.sdk.client;

public interface DrariRoObserver {
    void onInternalError(int code, String message);

    void onLoginStateUpdate(int state);

    void onServerStateUpdate(int oldState, int newState);

    void onServiceConnected(long timeStamp);

    void onSuicideTime(int time);
}
