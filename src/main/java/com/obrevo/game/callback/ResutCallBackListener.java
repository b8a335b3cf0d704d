package com.obrevo.game.callback;

/**
 * Result of an SDK request: the node list and speed test, the best node, the vendor's config
 * calls. error carries the SDK's error code (6017, 6108, 6116, ...).
 */
public interface ResutCallBackListener {
    void succes(String result);

    void error(int code, String msg);
}
