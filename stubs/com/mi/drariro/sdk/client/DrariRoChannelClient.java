// Stand-in for the long-link channel SDK (DrariRo, not served): the client end of the link. It
// carries each packet to the far side stand-in (standin.ChannelSide, which hosts the game-center
// login side) and hands the answer back to the sender's listener on a worker thread.
package com.mi.drariro.sdk.client;

import com.mi.drariro.sdk.aidl.PacketData;
import com.mi.drariro.sdk.session.common.ResponseListener;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.ChannelSide;

public class DrariRoChannelClient {
    public static final int LOGIN_STATE_LOGGED_IN = 2;
    public static final int LOGIN_STATE_NOT_LOGGED_IN = 0;
    public static final int CODE_NOT_CONNECTED = -1001;
    public static final int CODE_SEND_FAILED = -1002;

    private static final ExecutorService SENDER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "drariro-channel");
        t.setDaemon(true);
        return t;
    });

    private volatile DrariRoObserver stateObserver;
    private volatile IEventListener eventListener;
    private boolean linked;

    public void setDrariroStateObserver(DrariRoObserver observer) {
        this.stateObserver = observer;
    }

    public void setEventListener(IEventListener listener) {
        this.eventListener = listener;
    }

    /** Opens the link (once) and logs in on the channel; the login state follows the far side. */
    public synchronized void initUseChannelMode() {
        if (linked) {
            reportState(ChannelSide.isOnline());
            return;
        }
        linked = true;
        ChannelSide.connect(this::reportState);
    }

    private void reportState(boolean online) {
        DrariRoObserver observer = stateObserver;
        if (observer == null) {
            return;
        }
        if (online) {
            observer.onServiceConnected(System.currentTimeMillis());
        }
        observer.onLoginStateUpdate(online ? LOGIN_STATE_LOGGED_IN : LOGIN_STATE_NOT_LOGGED_IN);
    }

    public void sendAsyncWithResponse(PacketData packet, int timeout, ResponseListener listener) {
        SENDER.execute(() -> {
            if (!ChannelSide.isOnline()) {
                listener.onDataSendFailed(CODE_NOT_CONNECTED, "channel not connected");
                return;
            }
            try {
                PacketData reply = new PacketData();
                reply.setCommand(packet.getCommand());
                reply.setData(ChannelSide.answer(packet.getCommand(), packet.getData()));
                listener.onDataSendSuccess(0, reply);
            } catch (Exception e) {
                listener.onDataSendFailed(CODE_SEND_FAILED, String.valueOf(e.getMessage()));
            }
        });
    }

    /** Sends and waits up to timeout ms for the answer; null on any failure. */
    public PacketData sendDataBySimpleChannel(PacketData packet, int timeout) {
        CompletableFuture<PacketData> answer = new CompletableFuture<>();
        sendAsyncWithResponse(packet, timeout, new ResponseListener() {
            @Override
            public void onDataSendFailed(int code, String message) {
                answer.completeExceptionally(new DrariRoException(code, message));
            }

            @Override
            public void onDataSendSuccess(int code, PacketData packetData) {
                answer.complete(packetData);
            }
        });
        try {
            return answer.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    /** Nothing is uploaded here; true while the link is up. */
    public boolean uploadDrariroLog(boolean force) {
        return ChannelSide.isOnline();
    }
}
