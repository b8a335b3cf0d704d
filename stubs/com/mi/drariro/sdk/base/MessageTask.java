// Stand-in for the long-link channel SDK (DrariRo, not served): a pending channel message whose
// result (the reply packet or a failure) is set by whoever hears the answer.
package com.mi.drariro.sdk.base;

import com.mi.drariro.sdk.aidl.PacketData;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class MessageTask extends FutureTask<Object> {
    public MessageTask() {
        super(() -> null);
    }

    /** Starts the send; the result comes later through set / setException. */
    public MessageTask start() {
        doSendWork();
        return this;
    }

    public PacketData getChannelResult(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return (PacketData) get(timeout, unit);
    }

    public abstract void doSendWork();
}
