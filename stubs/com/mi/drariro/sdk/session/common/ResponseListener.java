// Stand-in for the long-link channel SDK (DrariRo, not served): the answer to one send.
package com.mi.drariro.sdk.session.common;

import com.mi.drariro.sdk.aidl.PacketData;

public interface ResponseListener {
    void onDataSendFailed(int code, String message);

    void onDataSendSuccess(int code, PacketData packetData);
}
