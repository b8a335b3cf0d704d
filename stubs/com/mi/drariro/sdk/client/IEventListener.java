// Stand-in for the long-link channel SDK (DrariRo, not served): events of the link.
package com.mi.drariro.sdk.client;

public interface IEventListener {
    void onEventServiceTokenExpired();

    void onEventInvalidPacket();

    void onEventKickedByServer(int type, long time, String message);

    void onEventShouldCheckUpdate();

    void onEventGetServiceToken();
}
