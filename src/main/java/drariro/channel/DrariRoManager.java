/*
 * Owns one ChannelClient and tracks whether its login state has reached 2, which is what lets
 * waitForLogin release the constructing thread. The state observer and the event listener are
 * wired before initUseChannelMode is called, so callbacks from that call can reach them. Token and
 * kick events call initUseChannelMode again. Sends go through the client's simple channel with a
 * 15000 ms timeout and return null on any failure.
 */
package drariro.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessage;
import com.mi.drariro.sdk.aidl.PacketData;
import com.mi.drariro.sdk.client.IEventListener;
import com.mi.drariro.sdk.client.DrariRoObserver;

import java.io.IOException;

/**
 * Process-wide DrariRo entry point. Building it starts channel mode and blocks the constructing
 * thread for up to 5 seconds while waiting for login.
 */
public class DrariRoManager {
    public ChannelClient channelClient;
    /**
     * Zero-length array used only as the monitor for the login wait and its notify.
     */
    private byte[] lock = new byte[0];
    /**
     * Written by onLoginStateUpdate and read by waitForLogin and isLoggedIn.
     */
    private boolean loggedIn;
    private long lastConnectTime = 0;
    /**
     * volatile so that the unlocked first check in getInstance sees a fully built manager.
     */
    private static volatile DrariRoManager instance;
    private boolean serviceReady = false;
    private static final int ERROR_NETWORK = 10000;
    private static final int ERROR_TOKEN = 10001;
    private static final int ERROR_TIMEOUT = 10002;
    private static final int STATE_CONNECTED = 1;
    private static final int ERROR_SEND = 10003;
    private static final int ERROR_RECEIVE = 10004;
    private static final int STATE_OFFLINE = 0;
    private static final int STATE_ONLINE = 1;
    private static final int ERROR_CLOSED = 10005;
    private static final int STATE_IDLE = 0;
    private static final int ERROR_KICKED = 10006;
    private static final int ERROR_INVALID = 10007;
    private static final int ERROR_INTERNAL = 10008;
    private MainHandler mainHandler;
    private static final int TIMEOUT_MS = 15000;

    public DrariRoManager() {
        mainHandler = new MainHandler();
        this.channelClient = new ChannelClient();
        this.channelClient.setDrariroStateObserver(stateObserver);
        this.channelClient.setEventListener(new IEventListener() {
            @Override
            public void onEventServiceTokenExpired() {
                channelClient.initUseChannelMode();
            }

            @Override
            public void onEventInvalidPacket() {
            }

            @Override
            public void onEventKickedByServer(int type, long time, String message) {

                channelClient.initUseChannelMode();
            }

            @Override
            public void onEventShouldCheckUpdate() {
            }


            @Override
            public void onEventGetServiceToken() {
                channelClient.initUseChannelMode();
            }
        });
        lastConnectTime = System.currentTimeMillis();
        this.channelClient.initUseChannelMode();
        waitForLogin();
    }

    /**
     * Returns at once when login was already reported. Otherwise it waits at most 5000 ms for the
     * notifyAll in onLoginStateUpdate and returns whatever loggedIn holds then, so false means the
     * wait ended without a login.
     */
    private boolean waitForLogin() {
        if (this.loggedIn) {
            return true;
        }
        synchronized (this.lock) {
            try {
                this.lock.wait(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }

        }
        return this.loggedIn;
    }


    /**
     * Double-checked creation. The first caller runs the constructor inside the class lock, so
     * that caller and any concurrent callers block until the login wait of up to 5 seconds ends.
     */
    public static DrariRoManager getInstance() {
        if (instance == null) {
            synchronized (DrariRoManager.class) {
                if (instance == null) {
                    instance = new DrariRoManager();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
    private void handleTick(long time, final int arg1, final int arg2) {
    }

    /**
     * Runs on the main looper. dispatchMessage casts msg.obj to Long, so any message sent to this
     * handler must carry a Long, or the cast throws ClassCastException.
     */
    public class MainHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            ((Long) msg.obj).longValue();
            int arg1 = msg.arg1;
        }

        public MainHandler() {
            super(Looper.getMainLooper());
        }
    }

    public DrariRoObserver stateObserver = new DrariRoObserver() {
        @Override
        public void onInternalError(int code, String message) {
        }

        @Override
        public void onLoginStateUpdate(int state) {
            // Only state 2 counts as logged in; every other state clears loggedIn. serviceReady is
            // set once and never reset, so the inner block runs only for the first login.
            if (2 == state) {
                if (!serviceReady) {
                    serviceReady = true;
                    // Time since the manager was created; not used further
                    long elapsed = System.currentTimeMillis() - lastConnectTime;
                }
                loggedIn = true;
                // notifyAll must hold the same monitor that waitForLogin waits on.
                synchronized (lock) {
                    try {
                        lock.notifyAll();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            } else {
                loggedIn = false;
            }
        }

        @Override
        public void onServerStateUpdate(int oldState, int newState) {
        }

        @Override
        public void onServiceConnected(long timeStamp) {
            // Time since the manager was created; not used further
            long elapsed = System.currentTimeMillis() - lastConnectTime;
        }

        @Override
        public void onSuicideTime(int time) {
        }
    };

    public PacketData sendPacket(final PacketData sendData) {
        return channelClient.sendDataBySimpleChannel(sendData, TIMEOUT_MS);
    }

    /**
     * Returns null without sending when the message is null or the command is empty. Otherwise it
     * serializes the protobuf into a new packet and returns the reply, or null on any send
     * failure.
     */
    public PacketData sendProtobuf(final String command, final GeneratedMessage protobuf) throws IOException {

        if (protobuf == null || TextUtils.isEmpty(command)) {
            return null;
        }
        PacketData sendData = new PacketData();
        sendData.setCommand(command);
        sendData.setData(protobuf.toByteArray());
        PacketData packetData = channelClient.sendDataBySimpleChannel(sendData, TIMEOUT_MS);
        sendData.setNeedCached(true);
        if (packetData == null) {
            return null;
        }
        return packetData;
    }

    /**
     * Returns the client's result for uploadDrariroLog(true), and false when there is no client.
     * The method is synchronized, so overlapping calls run one at a time.
     */
    public synchronized boolean uploadLog() {
        boolean flag = false;
        if (channelClient == null) return flag;
        if (!channelClient.uploadDrariroLog(true)) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }
}
